/*
 * Marks the current process as a reconciliation by writing TransactionTypeConv.RECONCILIATION into
 * ProcessDataHolder. It then reports success to the given ReconciliationHandler at once, without
 * going through ServiceDispatcher. It applies only to ReconciliationCallbackHandler callbacks and
 * returns true from isRequired.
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

public class ReconciliationCommand implements Command<ReconciliationHandler> {

    private final ProcessDataHolder processDataHolder;

    public ReconciliationCommand(ProcessDataHolder processDataHolder) {
        this.processDataHolder = processDataHolder;
    }

    @Override
    public void execute(ReconciliationHandler serviceHandler) {
        // The type is stored before the handler is called, so anything that reads the shared
        // holder during handle already sees RECONCILIATION.
        this.processDataHolder.setTransactionType(TransactionTypeConv.RECONCILIATION);
        // The result is built as SUCCESSFUL with a null second argument.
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
