/*
 * Reverts an operation in one of two ways, depending on the transaction type in ProcessDataHolder,
 * and passes the holder's revert mode to ServiceDispatcher either way. For REVERSAL_OF_LAST it
 * calls revertCurrentOperation with the handler. For any other type it calls requestReversal,
 * which receives only the revert mode. isRequired returns false.
 */
package ru.fenvavo.mpos.library.command.impl;

import ru.fenvavo.mpos.library.command.Command;
import ru.fenvavo.mpos.library.external.CallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.RevertCurrentOperationCallbackHandler;
import ru.fenvavo.mpos.library.internal.ProcessDataHolder;
import ru.fenvavo.mpos.service.ServiceDispatcher;
import ru.fenvavo.mpos.service.handling.RevertCurrentOperationHandler;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.TransactionTypeConv;

public class RevertCurrentOperationCommand implements Command<RevertCurrentOperationHandler> {

    private final ServiceDispatcher serviceDispatcher;
    private final ProcessDataHolder processDataHolder;

    public RevertCurrentOperationCommand(ServiceDispatcher serviceDispatcher,
                                           ProcessDataHolder processDataHolder) {
        this.serviceDispatcher = serviceDispatcher;
        this.processDataHolder = processDataHolder;
    }

    @Override
    public void execute(RevertCurrentOperationHandler serviceHandler) {
        if (processDataHolder.getTransactionType() == TransactionTypeConv.REVERSAL_OF_LAST) {
            serviceDispatcher.revertCurrentOperation(serviceHandler, processDataHolder.getRevertMode());
        } else {
            serviceDispatcher.requestReversal(processDataHolder.getRevertMode());
        }
    }

    @Override
    public boolean isRequired() {
        return false;
    }

    @Override
    public boolean canBeExecuted(CallbackHandler callbackHandler) {
        // Because && binds tighter than ||, this reads as (handler check and REVERSAL_OF_LAST) or
        // CANCEL. With a CANCEL type it returns true for any callback handler, while
        // REVERSAL_OF_LAST also needs a RevertCurrentOperationCallbackHandler.
        return callbackHandler instanceof RevertCurrentOperationCallbackHandler &&
                processDataHolder.getTransactionType() == TransactionTypeConv.REVERSAL_OF_LAST ||
                processDataHolder.getTransactionType() == TransactionTypeConv.CANCEL;
    }
}
