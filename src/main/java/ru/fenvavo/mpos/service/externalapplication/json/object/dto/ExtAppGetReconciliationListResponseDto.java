/*
 * Response to a request for the reconciliation list. It carries the base result code and text,
 * plus the list of reconciliation records.
 */
package ru.fenvavo.mpos.service.externalapplication.json.object.dto;

import java.util.List;

import ru.fenvavo.mpos.service.externalapplication.data.ExtAppReconciliation;

public class ExtAppGetReconciliationListResponseDto extends ExtAppResponseDto{

    private List<ExtAppReconciliation> reconciliationData;

    public ExtAppGetReconciliationListResponseDto(String resultCode, String resultStr, List<ExtAppReconciliation> reconciliationData) {
        super(resultCode, resultStr);
        // The reference is stored without copying, so the getter returns the caller's own list,
        // and that list may be null.
        this.reconciliationData = reconciliationData;
    }

    public List<ExtAppReconciliation> getReconciliationData() {
        return reconciliationData;
    }
}
