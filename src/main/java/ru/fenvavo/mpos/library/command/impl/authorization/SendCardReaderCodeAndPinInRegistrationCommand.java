/*
 * Sends card reader code and PIN during registration. It reuses the dispatcher and holder kept by
 * SendCardReaderCodeAndPinCommand, overriding execute and canBeExecuted. execute reads the code
 * and PIN from the shared ProcessDataHolder into a CardReaderInformationDto and sends it to
 * ServiceDispatcher.sendCardReaderCodeAndPinInRegistration. canBeExecuted requires a
 * SendCardReaderDataCallbackHandler and both values non-null.
 */
package ru.fenvavo.mpos.library.command.impl.authorization;

import ru.fenvavo.mpos.library.command.impl.SendCardReaderCodeAndPinCommand;
import ru.fenvavo.mpos.library.external.CallbackHandler;
import ru.fenvavo.mpos.library.external.SendCardReaderDataCallbackHandler;
import ru.fenvavo.mpos.library.internal.ProcessDataHolder;
import ru.fenvavo.mpos.service.ServiceDispatcher;
import ru.fenvavo.mpos.service.commons.data.CardReaderInformationDto;
import ru.fenvavo.mpos.service.handling.SendCardReaderDataHandler;

public class SendCardReaderCodeAndPinInRegistrationCommand extends SendCardReaderCodeAndPinCommand {

    public SendCardReaderCodeAndPinInRegistrationCommand(ServiceDispatcher serviceDispatcher,
            ProcessDataHolder processDataHolder) {
        super(serviceDispatcher, processDataHolder);
    }

    @Override
    public void execute(SendCardReaderDataHandler handler) {
        // The DTO is filled through chained setters for code and then PIN. Both were checked
        // non-null in canBeExecuted, so a caller that checks first sends no empty fields.
        CardReaderInformationDto cardReaderData = new CardReaderInformationDto()
                .code(processDataHolder.getCardReaderCode())
                .pin(processDataHolder.getCardReaderPin());
        serviceDispatcher.sendCardReaderCodeAndPinInRegistration(cardReaderData, handler);
    }

    @Override
    public boolean canBeExecuted(CallbackHandler callbackHandler) {
        return callbackHandler instanceof SendCardReaderDataCallbackHandler
                && processDataHolder.getCardReaderCode() != null
                && processDataHolder.getCardReaderPin() != null;
    }
}
