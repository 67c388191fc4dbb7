/*
 * Starts a transactions-list request filtered by the card short PAN. The list filters come from
 * the process data, and the caller's handler goes to the service dispatcher, which delivers the
 * result to it. The command runs only for a short-PAN callback handler and only once a short PAN
 * has been stored.
 */
package ru.fenvavo.mpos.library.command.impl;

import ru.fenvavo.mpos.library.command.Command;
import ru.fenvavo.mpos.library.external.CallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.SetCardShortPanCallbackHandler;
import ru.fenvavo.mpos.library.internal.ProcessDataHolder;
import ru.fenvavo.mpos.service.ServiceDispatcher;
import ru.fenvavo.mpos.service.dto.GetTransactionsListDto;
import ru.fenvavo.mpos.service.handling.SetCardShortPanHandler;

public class SetCardShortPanCommand implements Command<SetCardShortPanHandler> {

    private final ServiceDispatcher serviceDispatcher;
    private final ProcessDataHolder processDataHolder;

    public SetCardShortPanCommand(ServiceDispatcher serviceDispatcher,
                                  ProcessDataHolder processDataHolder) {
        this.serviceDispatcher = serviceDispatcher;
        this.processDataHolder = processDataHolder;
    }

    @Override
    public void execute(SetCardShortPanHandler handler) {
        // Transaction type, limit, offset and list operation type all come from the same process
        // data, and the sixth argument is passed as null.
        serviceDispatcher.setCardShortPan(new GetTransactionsListDto(processDataHolder.getCardShortPan(),
                processDataHolder.getTransactionType(),
                processDataHolder.getLimit(),
                processDataHolder.getOffset(),
                processDataHolder.getListOperationType(),
                null), handler);
    }

    @Override
    public boolean isRequired() {
        return true;
    }

    @Override
    public boolean canBeExecuted(CallbackHandler callbackHandler) {
        return callbackHandler instanceof SetCardShortPanCallbackHandler
                && processDataHolder.getCardShortPan() != null;
    }
}
