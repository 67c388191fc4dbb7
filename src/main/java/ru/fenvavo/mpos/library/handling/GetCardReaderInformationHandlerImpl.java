/*
 * Handles the result of reading the card reader's details during registration or when a reader is
 * added. A failure ends the flow; a non-empty device list goes to the client to choose from;
 * otherwise the serial numbers and firmware data are saved in ProcessDataHolder, and the next step
 * depends on the type of the client's callback handler. For an added reader, the final data goes
 * to the server and its answer ends the flow; for registration, the client is asked for the login
 * and password. Every ending through complete clears the process data and cancels the client
 * interface before onCompleted.
 */
package ru.fenvavo.mpos.library.handling;

import ru.fenvavo.mpos.library.M4BankMposClientInterface;
import ru.fenvavo.mpos.library.external.GetCardReaderInformationCallbackHandler;
import ru.fenvavo.mpos.library.external.authorization.SendLoginAndPasswordCallbackHandler;
import ru.fenvavo.mpos.library.external.cardreader.AddAdditionalCardReaderCallbackHandler;
import ru.fenvavo.mpos.library.internal.ProcessDataHolder;
import ru.fenvavo.mpos.service.ServiceDispatcher;
import ru.fenvavo.mpos.service.commons.data.CardReaderInformationDto;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.handling.AddAdditionalCardReaderFinalRequestHandler;
import ru.fenvavo.mpos.service.handling.GetCardReaderInformationHandler;
import ru.fenvavo.mpos.service.handling.SelectCardReaderHandler;
import ru.fenvavo.mpos.service.handling.result.BaseResult;
import ru.fenvavo.mpos.service.handling.result.GetCardReaderInformationResult;
import ru.fenvavo.mpos.service.result.Result;

/**
 * Reads the serial numbers of the reader being registered or added. A list of devices is offered
 * for selection first; the selection step runs with this handler, so it is a
 * SelectCardReaderHandler too.
 */
public class GetCardReaderInformationHandlerImpl implements GetCardReaderInformationHandler,
        SelectCardReaderHandler<GetCardReaderInformationResult> {

    /**
     * Sends the final add-reader request; it is the same instance SendCardReaderDataHandlerImpl
     * was given.
     */
    private final ServiceDispatcher serviceDispatcher;
    /**
     * Declared as GetCardReaderInformationCallbackHandler, but handle tests it against the
     * add-reader and login-and-password types to pick the next step.
     */
    private final GetCardReaderInformationCallbackHandler callbackHandler;
    /**
     * Shared process data: read for the login, session and PIN, written with the reader data, and
     * cleared when the flow ends.
     */
    private final ProcessDataHolder processDataHolder;
    private final M4BankMposClientInterface m4BankMposClientInterface;

    public GetCardReaderInformationHandlerImpl(ServiceDispatcher serviceDispatcher,
                                               GetCardReaderInformationCallbackHandler callbackHandler,
                                               ProcessDataHolder processDataHolder,
                                               M4BankMposClientInterface m4BankMposClientInterface) {
        this.serviceDispatcher = serviceDispatcher;
        this.callbackHandler = callbackHandler;
        this.processDataHolder = processDataHolder;
        this.m4BankMposClientInterface = m4BankMposClientInterface;
    }

    @Override
    public void handle(GetCardReaderInformationResult result) {
        // Any result type other than SUCCESSFUL ends the flow at once, before the device list or
        // serial numbers are looked at.
        if (result.getResultType() != ResultType.SUCCESSFUL) {
            complete(result);
        } else if (result.getDeviceList() != null && !result.getDeviceList().isEmpty()) {
            // A null or empty list falls through to the else branch, so the reader data in this
            // result is taken as final; here nothing is stored yet.
            callbackHandler.onDeviceToConnectSelectionRequested(result.getDeviceList());
        } else {
            // Kept for the steps that follow; the add-reader request below takes the same values
            // straight from the result.
            processDataHolder.setCardReaderSerialNumber(result.getSerialNumber());
            processDataHolder.setCardReaderKeySerialNumber(result.getKeySerialNumber());
            processDataHolder.setCardReaderFirmwareInformation(result.getFirmwareInformation());
            // The add-reader type is tested first, so a handler that implements both types takes
            // the add-reader path; one that implements neither gets no further call from handle.
            if (callbackHandler instanceof AddAdditionalCardReaderCallbackHandler) {
                // The added reader is bound to the user by its serial numbers and PIN.
                serviceDispatcher.sendFinalDataInAddAdditionalCardReader(new CardReaderInformationDto()
                                .login(processDataHolder.getLogin())
                                .session(processDataHolder.getSession())
                                .serialNumber(result.getSerialNumber())
                                .keySerialNumber(result.getKeySerialNumber())
                                .firmwareInformation(result.getFirmwareInformation())
                                .pin(processDataHolder.getCardReaderPin()),
                        new AddAdditionalCardReaderFinalRequestHandler() {
                            @Override
                            public void handle(BaseResult finalResult) {
                                // The server's answer to the final request ends the flow whatever
                                // its type, through the same cleanup that a failure uses.
                                complete(finalResult);
                            }
                        });
            } else if (callbackHandler instanceof SendLoginAndPasswordCallbackHandler) {
                // Registration goes on with the login and password of the new user.
                ((SendLoginAndPasswordCallbackHandler) callbackHandler).onLoginAndPasswordRequested();
            }
        }
    }

    /**
     * Shared ending: the process data is cleared and the client interface cancelled before
     * reporting, so the callback already sees the cleared state; the type, description and code
     * are copied into a new Result.
     */
    private void complete(BaseResult result) {
        processDataHolder.clearAllData();
        m4BankMposClientInterface.cancel();
        callbackHandler.onCompleted(new Result(result.getResultType(), result.getDescription(), result.getResultCode()));
    }
}
