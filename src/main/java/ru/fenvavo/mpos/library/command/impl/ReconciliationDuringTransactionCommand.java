/*
 * Runs a reconciliation in the middle of a transaction by asking ServiceDispatcher to perform it
 * on the device stored in ProcessDataHolder. The result goes to a handler that is both a Handler
 * of ReconciliationOperationResult and a ReconciliationFlowHandler. The command is offered only
 * when the callback handler is a ReconciliationDuringTransactionCallbackHandler and the holder
 * says reconciliation is required. isRequired returns false.
 */
package ru.fenvavo.mpos.library.command.impl;

import ru.fenvavo.mpos.library.command.Command;
import ru.fenvavo.mpos.library.external.CallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.ReconciliationDuringTransactionCallbackHandler;
import ru.fenvavo.mpos.library.internal.ProcessDataHolder;
import ru.fenvavo.mpos.service.ServiceDispatcher;
import ru.fenvavo.mpos.service.handling.Handler;
import ru.fenvavo.mpos.service.handling.result.ReconciliationOperationResult;
import ru.fenvavo.mpos.service.handling.transactions.ReconciliationFlowHandler;

/**
 * The intersection bound lets execute pass a single object that satisfies both
 * Handler<ReconciliationOperationResult> and ReconciliationFlowHandler to the dispatcher.
 */
public class ReconciliationDuringTransactionCommand<T extends Handler<ReconciliationOperationResult> & ReconciliationFlowHandler>
        implements Command<T> {

    private final ServiceDispatcher serviceDispatcher;
    private final ProcessDataHolder processDataHolder;

    public ReconciliationDuringTransactionCommand(ServiceDispatcher serviceDispatcher,
                                                  ProcessDataHolder processDataHolder) {
        this.serviceDispatcher = serviceDispatcher;
        this.processDataHolder = processDataHolder;
    }

    @Override
    public void execute(T serviceHandler) {
        this.serviceDispatcher.makeReconciliationDuringTransaction(processDataHolder.getDeviceToUse(), serviceHandler);
    }

    @Override
    public boolean isRequired() {
        return false;
    }

    @Override
    public boolean canBeExecuted(CallbackHandler callbackHandler) {
        return callbackHandler instanceof ReconciliationDuringTransactionCallbackHandler &&
                this.processDataHolder.isReconciliationRequired();
    }
}
