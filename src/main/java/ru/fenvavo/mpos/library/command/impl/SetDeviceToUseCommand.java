/*
 * Tells the service dispatcher which card reader type to use for a transaction, based on the
 * reader chosen in the process data, and passes the handler along for the result. The command is
 * optional. It is offered only to a card-reader-selection callback handler, when a reader has been
 * chosen and more than one reader is registered.
 */
package ru.fenvavo.mpos.library.command.impl;

import ru.fenvavo.mpos.library.command.Command;
import ru.fenvavo.mpos.library.external.CallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.GetCardReaderForTransactionCallbackHandler;
import ru.fenvavo.mpos.library.internal.ProcessDataHolder;
import ru.fenvavo.mpos.service.ServiceDispatcher;
import ru.fenvavo.mpos.service.data.dynamic.objects.CardReaderType;
import ru.fenvavo.mpos.service.handling.GetCardReaderForTransactionHandler;
import ru.fenvavo.mpos.service.hardware.dto.GetCardReaderForTransactionDto;

public class SetDeviceToUseCommand implements Command<GetCardReaderForTransactionHandler> {

    private final ServiceDispatcher serviceDispatcher;
    private final ProcessDataHolder processDataHolder;

    public SetDeviceToUseCommand(ServiceDispatcher serviceDispatcher,
                                 ProcessDataHolder processDataHolder) {
        this.serviceDispatcher = serviceDispatcher;
        this.processDataHolder = processDataHolder;
    }

    @Override
    public void execute(GetCardReaderForTransactionHandler handler) {
        CardReaderType cardReaderTypeToUse = processDataHolder.getCardReaderToUse().getCardReaderType();
        // The registered reader list is dropped once the chosen type has been taken from the
        // process data.
        processDataHolder.setRegisteredCardReaders(null);
        serviceDispatcher.setCardReaderToUse(new GetCardReaderForTransactionDto(cardReaderTypeToUse),
                handler);
    }

    @Override
    public boolean isRequired() {
        return false;
    }

    @Override
    public boolean canBeExecuted(CallbackHandler callbackHandler) {
        // With a single registered reader there is nothing to choose, so a list size of 1 makes
        // the command unavailable.
        return callbackHandler instanceof GetCardReaderForTransactionCallbackHandler
                && processDataHolder.getCardReaderToUse() != null
                && processDataHolder.getRegisteredCardReaders().size() > 1;
    }
}
