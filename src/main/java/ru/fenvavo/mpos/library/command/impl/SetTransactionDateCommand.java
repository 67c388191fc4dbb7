/*
 * Passes the stored transaction date, wrapped in a date DTO, to the service dispatcher together
 * with the handler that receives the outcome. The command runs only for a transaction-date
 * callback handler and only once a date has been stored.
 */
package ru.fenvavo.mpos.library.command.impl;

import ru.fenvavo.mpos.library.command.Command;
import ru.fenvavo.mpos.library.external.CallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.SetTransactionDateCallbackHandler;
import ru.fenvavo.mpos.library.internal.ProcessDataHolder;
import ru.fenvavo.mpos.service.ServiceDispatcher;
import ru.fenvavo.mpos.service.dto.TransactionDateDto;
import ru.fenvavo.mpos.service.handling.SetTransactionDateHandler;

public class SetTransactionDateCommand implements Command<SetTransactionDateHandler> {

    private final ServiceDispatcher serviceDispatcher;
    private final ProcessDataHolder processDataHolder;

    public SetTransactionDateCommand(ServiceDispatcher serviceDispatcher,
                                     ProcessDataHolder processDataHolder) {
        this.serviceDispatcher = serviceDispatcher;
        this.processDataHolder = processDataHolder;
    }

    @Override
    public void execute(SetTransactionDateHandler handler) {
        // The handler is passed on unchanged, and the dispatcher, not this command, reports the
        // result through it.
        serviceDispatcher.setTransactionDate(new TransactionDateDto(processDataHolder.getTransactionDate()),
                handler);
    }

    @Override
    public boolean isRequired() {
        return true;
    }

    @Override
    public boolean canBeExecuted(CallbackHandler callbackHandler) {
        return callbackHandler instanceof SetTransactionDateCallbackHandler
                && processDataHolder.getTransactionDate() != null;
    }
}
