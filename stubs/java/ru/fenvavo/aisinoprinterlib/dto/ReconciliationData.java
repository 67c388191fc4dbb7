/* Stand-in for the built-in printer library of the A90 terminal (vendor library, not served). */
package ru.fenvavo.aisinoprinterlib.dto;

import java.util.List;

/** Operations of a reconciliation and whether it closes the day. */
public class ReconciliationData {

    private final List<ReconciliationOperationData> operations;
    private final boolean closeDay;

    public ReconciliationData(List<ReconciliationOperationData> operations, boolean closeDay) {
        this.operations = operations;
        this.closeDay = closeDay;
    }

    public List<ReconciliationOperationData> getOperations() {
        return operations;
    }

    public boolean isCloseDay() {
        return closeDay;
    }
}
