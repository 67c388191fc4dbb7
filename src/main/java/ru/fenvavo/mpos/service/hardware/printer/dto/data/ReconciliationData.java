package ru.fenvavo.mpos.service.hardware.printer.dto.data;

import java.util.List;

/**
 * Operations of a reconciliation (end of day) to print, and whether the day is closed by it.
 */
public class ReconciliationData {

    private final List<ReconciliationOperationData> reconciliationOperationDataList;
    private final boolean closeDay;

    public ReconciliationData(List<ReconciliationOperationData> reconciliationOperationDataList, boolean closeDay) {
        this.reconciliationOperationDataList = reconciliationOperationDataList;
        this.closeDay = closeDay;
    }

    public List<ReconciliationOperationData> getReconciliationOperationDataList() {
        return reconciliationOperationDataList;
    }

    public boolean isCloseDay() {
        return closeDay;
    }
}
