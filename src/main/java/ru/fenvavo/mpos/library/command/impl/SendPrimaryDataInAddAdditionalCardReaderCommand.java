/*
 * Builds a CardReaderInformationDto from the values stored in the shared ProcessDataHolder and
 * sends it through the service dispatcher, whose answer goes to the given handler. It is allowed
 * to run only in the add-reader flow and only after both reader code and PIN have been stored.
 */
package ru.fenvavo.mpos.library.command.impl;

import ru.fenvavo.mpos.library.external.CallbackHandler;
import ru.fenvavo.mpos.library.external.cardreader.AddAdditionalCardReaderCallbackHandler;
import ru.fenvavo.mpos.library.internal.ProcessDataHolder;
import ru.fenvavo.mpos.service.ServiceDispatcher;
import ru.fenvavo.mpos.service.commons.data.CardReaderInformationDto;
import ru.fenvavo.mpos.service.handling.SendCardReaderDataHandler;

/**
 * The code-and-PIN step of adding a card reader: sends them with the login and session of the
 * user the reader is added for.
 */
public class SendPrimaryDataInAddAdditionalCardReaderCommand extends SendCardReaderCodeAndPinCommand {

    public SendPrimaryDataInAddAdditionalCardReaderCommand(ServiceDispatcher serviceDispatcher,
                                                          ProcessDataHolder processDataHolder) {
        super(serviceDispatcher, processDataHolder);
    }

    @Override
    public void execute(SendCardReaderDataHandler handler) {
        // All four fields are read from the shared holder at call time. Code and PIN must already
        // be set, while login and session are used as they are, unchecked.
        CardReaderInformationDto cardReaderData = new CardReaderInformationDto()
                .login(processDataHolder.getLogin())
                .session(processDataHolder.getSession())
                .code(processDataHolder.getCardReaderCode())
                .pin(processDataHolder.getCardReaderPin());
        // The result reaches the caller only through the handler, since execute itself returns
        // nothing.
        serviceDispatcher.sendPrimaryDataInAddAdditionalCardReader(cardReaderData, handler);
    }

    @Override
    public boolean canBeExecuted(CallbackHandler callbackHandler) {
        // A handler of another type is refused even when code and PIN are present. A null code or
        // PIN also refuses.
        return callbackHandler instanceof AddAdditionalCardReaderCallbackHandler
                && processDataHolder.getCardReaderCode() != null
                && processDataHolder.getCardReaderPin() != null;
    }
}
