/*
 * Forwards card-reader setup requests (adding another reader, loading terminal keys, finishing a
 * reader operation) to the card-reader configuration module, wrapping each caller handler in an
 * internal handler that receives the module's result. The shared dynamic data holder given at
 * construction supplies login and session for the terminal-keys request, and only that request's
 * handler is also wrapped with the session-expiry controller. Reader listing is answered
 * synchronously. addAdditionalCardReader answers at once without contacting the module. Every
 * other request reports only through its handler.
 */
package ru.fenvavo.mpos.service.internal.impl;

import java.util.List;

import ru.fenvavo.mpos.service.cardreaderconfiguration.CardReaderConfigurationModule;
import ru.fenvavo.mpos.service.cardreaderconfiguration.dto.LoadTerminalKeysRequestDto;
import ru.fenvavo.mpos.service.commons.data.CardReaderInformationDto;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.data.dynamic.DynamicDataHolder;
import ru.fenvavo.mpos.service.data.dynamic.objects.Reader;
import ru.fenvavo.mpos.service.handling.AddAdditionalCardReaderFinalRequestHandler;
import ru.fenvavo.mpos.service.handling.AddAdditionalCardReaderHandler;
import ru.fenvavo.mpos.service.handling.SendCardReaderDataHandler;
import ru.fenvavo.mpos.service.handling.configuration.CompleteCardReaderOperationHandler;
import ru.fenvavo.mpos.service.handling.configuration.LoadTerminalKeysHandler;
import ru.fenvavo.mpos.service.handling.configuration.SendLoadTerminalKeysRequestHandler;
import ru.fenvavo.mpos.service.handling.result.AddAdditionalCardReaderResult;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.CardReaderConv;
import ru.fenvavo.mpos.service.hardware.network.external.TerminalKey;
import ru.fenvavo.mpos.service.hardware.network.external.TerminalKeyType;
import ru.fenvavo.mpos.service.internal.CardReaderConfigurationService;
import ru.fenvavo.mpos.service.internal.SessionExpiringController;
import ru.fenvavo.mpos.service.internal.impl.handling.CompleteCardReaderOperationInternalHandlerImpl;
import ru.fenvavo.mpos.service.internal.impl.handling.LoadTerminalKeysInternalHandlerImpl;
import ru.fenvavo.mpos.service.internal.impl.handling.SendFinalDataInAddAdditionalCardReaderInternalHandlerImpl;
import ru.fenvavo.mpos.service.internal.impl.handling.SendLoadTerminalKeysRequestInternalHandlerImpl;
import ru.fenvavo.mpos.service.internal.impl.handling.SendPrimaryDataInAddAdditionalCardReaderInternalHandlerImpl;
import ru.fenvavo.mpos.service.internal.impl.handling.SessionProlongationInternalHandlerProxy;

public class CardReaderConfigurationServiceImpl implements CardReaderConfigurationService {

    private final CardReaderConfigurationModule cardReaderConfigurationModule;
    /**
     * Shared holder whose session data supplies login and session for the terminal-keys request;
     * addAdditionalCardReader ignores it in favour of its own parameter of the same name.
     */
    private final DynamicDataHolder dynamicDataHolder;
    private final SessionExpiringController sessionExpiringController;

    public CardReaderConfigurationServiceImpl(final CardReaderConfigurationModule cardReaderConfigurationModule,
                                              final DynamicDataHolder dynamicDataHolder,
                                              final SessionExpiringController sessionExpiringController) {
        this.cardReaderConfigurationModule = cardReaderConfigurationModule;
        this.dynamicDataHolder = dynamicDataHolder;
        this.sessionExpiringController = sessionExpiringController;

    }

    @Override
    public void addAdditionalCardReader(AddAdditionalCardReaderHandler handler, DynamicDataHolder dynamicDataHolder) {
        // Completes synchronously on the calling thread without contacting the module. The handler
        // always receives a successful result with null in the second slot and the login and
        // session from the holder passed as the argument, which shadows the field.
        handler.handle(new AddAdditionalCardReaderResult(ResultType.SUCCESSFUL,
                null,
                dynamicDataHolder.getSessionDataHolder().getLogin(),
                dynamicDataHolder.getSessionDataHolder().getSession()));

    }

    @Override
    public void sendPrimaryDataInAddAdditionalCardReader(CardReaderInformationDto data, SendCardReaderDataHandler handler) {
        // The primary and final steps each go to the module with their own internal handler; this
        // class keeps no state linking the two calls.
        cardReaderConfigurationModule.sendPrimaryDataInAddAdditionalCardReader(data, new SendPrimaryDataInAddAdditionalCardReaderInternalHandlerImpl(handler));
    }

    @Override
    public void sendFinalDataInAddAdditionalCardReader(CardReaderInformationDto data, AddAdditionalCardReaderFinalRequestHandler handler) {
        cardReaderConfigurationModule.sendFinalDataInAddAdditionalCardReader(data, new SendFinalDataInAddAdditionalCardReaderInternalHandlerImpl(handler));
    }

    @Override
    public List<Reader> getInformationAboutCardReaders() {
        // Returns the module's list directly, on the calling thread.
        return cardReaderConfigurationModule.getInformationAboutCardReaders();
    }

    @Override
    public void sendLoadTerminalKeysRequest(TerminalKeyType terminalKeyType, String readerSerialNumber, String readerType, SendLoadTerminalKeysRequestHandler handler) {
        // Login and session are read from the shared holder at request time, so the request
        // carries whichever session is current when it is sent.
        final String login = dynamicDataHolder.getSessionDataHolder().getLogin();
        final String session = dynamicDataHolder.getSessionDataHolder().getSession();

        cardReaderConfigurationModule.sendLoadTerminalKeysRequest(
                new LoadTerminalKeysRequestDto(login, session, terminalKeyType, readerSerialNumber, readerType),
                SessionProlongationInternalHandlerProxy.wrap
                        (new SendLoadTerminalKeysRequestInternalHandlerImpl(handler), sessionExpiringController));

    }

    @Override
    public void loadTerminalKeys(TerminalKey terminalKey, CardReaderConv cardReader, LoadTerminalKeysHandler loadTerminalKeysHandler) {
        // The internal handler is given the key's type alongside the caller's handler.
        cardReaderConfigurationModule.loadTerminalKeys(terminalKey, cardReader, new LoadTerminalKeysInternalHandlerImpl(loadTerminalKeysHandler, terminalKey.getTerminalKeyType()));
    }

    @Override
    public void completeCardReaderOperation(CardReaderConv cardReader, CompleteCardReaderOperationHandler handler) {
        cardReaderConfigurationModule.completeCardReaderOperation(cardReader, new CompleteCardReaderOperationInternalHandlerImpl(handler));
    }
}
