package ru.fenvavo.basempos.reconciliation;

import ru.fenvavo.mpos.service.data.dynamic.objects.ReconciliationOperation;

public class ReconciliationViewFilter implements ReconciliationFilter {



    @Override
    public boolean complies(ReconciliationOperation t, String query) {
        boolean z;
        // The query is a plain, case-sensitive substring test against the date's default toString
        // text.
        if (t.getDate().toString().contains(query)) {
            z = true;
        } else {
            String str = "";
                z = str.contains(query);
        }
        return z;
    }
}
