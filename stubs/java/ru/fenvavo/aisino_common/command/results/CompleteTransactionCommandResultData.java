/* Stand-in for the maker's Aisino reader library (not served): how the reader completed the transaction after the host answer. */
package ru.fenvavo.aisino_common.command.results;

import ru.fenvavo.aisino_common.enums.CompleteAction;

public class CompleteTransactionCommandResultData {

    public enum CompleteType {
        APPROVED,
        DECLINED
    }

    private final CompleteType completeType;
    private final CompleteAction completeAction;

    public CompleteTransactionCommandResultData(CompleteType completeType, CompleteAction completeAction) {
        this.completeType = completeType;
        this.completeAction = completeAction;
    }

    public CompleteType getCompleteType() {
        return completeType;
    }

    public CompleteAction getCompleteAction() {
        return completeAction;
    }
}
