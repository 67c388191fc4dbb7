/*
 * Records TransactionTypeConv.RECONCILIATION_NOT_CLOSE_DAY as the transaction type in
 * ProcessDataHolder. It then reports an immediate SUCCESSFUL ReconciliationOperationResult to the
 * ReconciliationHandler, with no ServiceDispatcher call. It is offered for
 * ReconciliationCallbackHandler callbacks and returns true from isRequired.
 */
package ru.fenvavo.mpos.library.command.impl;

import ru.fenvavo.mpos.library.command.Command;
import ru.fenvavo.mpos.library.external.CallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.ReconciliationCallbackHandler;
import ru.fenvavo.mpos.library.internal.ProcessDataHolder;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.handling.ReconciliationHandler;
import ru.fenvavo.mpos.service.handling.result.ReconciliationOperationResult;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.TransactionTypeConv;

public class ReconciliationNotCloseDayCommand implements Command<ReconciliationHandler> {

    private final ProcessDataHolder processDataHolder;

    public ReconciliationNotCloseDayCommand(ProcessDataHolder processDataHolder) {
        this.processDataHolder = processDataHolder;
    }

    @Override
    public void execute(ReconciliationHandler serviceHandler) {
        // The type is set first, so the handler called on the next line already finds the
        // not-close-day variant in the shared holder rather than a plain reconciliation.
        this.processDataHolder.setTransactionType(TransactionTypeConv.RECONCILIATION_NOT_CLOSE_DAY);
        serviceHandler.handle(new ReconciliationOperationResult(ResultType.SUCCESSFUL, null));
    }

    @Override
    public boolean isRequired() {
        return true;
    }

    @Override
    public boolean canBeExecuted(CallbackHandler callbackHandler) {
        return callbackHandler instanceof ReconciliationCallbackHandler;
    }
}
