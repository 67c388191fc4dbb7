/*
 * Requests an X report by passing the transaction-list handler straight to
 * ServiceDispatcher.xReport. Unlike the payment commands, execute writes nothing into the
 * ProcessDataHolder before dispatching. The command is always required, and it runs only for a
 * GetTransactionsListCallbackHandler.
 */
package ru.fenvavo.mpos.library.command.impl;

import ru.fenvavo.mpos.library.command.Command;
import ru.fenvavo.mpos.library.external.CallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.GetTransactionsListCallbackHandler;
import ru.fenvavo.mpos.library.internal.ProcessDataHolder;
import ru.fenvavo.mpos.service.ServiceDispatcher;
import ru.fenvavo.mpos.service.handling.GetTransactionsListHandler;

public class XReportCommand implements Command<GetTransactionsListHandler> {

    private final ServiceDispatcher serviceDispatcher;

    private final ProcessDataHolder processDataHolder;

    public XReportCommand(ServiceDispatcher serviceDispatcher,
            ProcessDataHolder processDataHolder) {
        this.processDataHolder = processDataHolder;
        this.serviceDispatcher = serviceDispatcher;
    }

    @Override
    public void execute(GetTransactionsListHandler handler) {
        serviceDispatcher.xReport(handler);
    }

    @Override
    public boolean isRequired() {
        return true;
    }

    @Override
    public boolean canBeExecuted(CallbackHandler callbackHandler) {
        return callbackHandler instanceof GetTransactionsListCallbackHandler;
    }
}
