/*
 * Matches a reconciliation operation against a search query by looking for the query inside its
 * date text.
 */
package ru.fenvavo.basempos.reconciliation;

import ru.fenvavo.mpos.service.data.dynamic.objects.ReconciliationOperation;

public class ReconciliationViewFilter implements ReconciliationFilter {



    @Override
    public boolean complies(ReconciliationOperation operation, String query) {
        boolean matches;
        // Uses the date's toString text, not the dd.MM.yyyy HH:mm form shown in the list rows.
        if (operation.getDate().toString().contains(query)) {
            matches = true;
        } else {
            String str = "";
                matches = str.contains(query);
        }
        return matches;
    }
}
