/*
 * Handles the server's answer to the card reader code and PIN. On success it starts reading the
 * reader's details, handing the same dispatcher, callback handler, process data and client
 * interface to a new GetCardReaderInformationHandlerImpl; any other result clears the process
 * data, cancels the client interface and reports the result.
 */
package ru.fenvavo.mpos.library.handling;

import ru.fenvavo.mpos.library.M4BankMposClientInterface;
import ru.fenvavo.mpos.library.external.SendCardReaderDataCallbackHandler;
import ru.fenvavo.mpos.library.internal.ProcessDataHolder;
import ru.fenvavo.mpos.service.ServiceDispatcher;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.data.dynamic.objects.CardReaderType;
import ru.fenvavo.mpos.service.handling.SendCardReaderDataHandler;
import ru.fenvavo.mpos.service.handling.result.BaseResult;
import ru.fenvavo.mpos.service.result.Result;

/**
 * Once the server has accepted the reader code and PIN, the reader of that type is looked up to
 * read its serial numbers.
 */
public class SendCardReaderDataHandlerImpl extends BaseHandler<SendCardReaderDataCallbackHandler>
        implements SendCardReaderDataHandler {

    /**
     * Passed on unchanged to the next handler, so the whole registration shares one dispatcher and
     * one ProcessDataHolder.
     */
    private final ServiceDispatcher serviceDispatcher;
    private final ProcessDataHolder processDataHolder;
    private final M4BankMposClientInterface m4BankMposClientInterface;

    public SendCardReaderDataHandlerImpl(ServiceDispatcher serviceDispatcher,
                                         SendCardReaderDataCallbackHandler callbackHandler,
                                         ProcessDataHolder processDataHolder,
                                         M4BankMposClientInterface m4BankMposClientInterface) {
        // BaseHandler keeps the callback handler and forwards repeated attempts to it.
        super(callbackHandler);
        this.serviceDispatcher = serviceDispatcher;
        this.processDataHolder = processDataHolder;
        this.m4BankMposClientInterface = m4BankMposClientInterface;
    }

    @Override
    public void handle(BaseResult result) {
        if (result.getResultType() == ResultType.SUCCESSFUL) {
            // The code the client sent names the reader type.
            serviceDispatcher.getCardReaderInformation(
                    CardReaderType.getByCode(processDataHolder.getCardReaderCode()),
                    new GetCardReaderInformationHandlerImpl(serviceDispatcher, callbackHandler, processDataHolder,
                            m4BankMposClientInterface));
        } else {
            // Cleared before cancel and onCompleted, in the same order as
            // GetCardReaderInformationHandlerImpl.complete, so the stored code and PIN do not
            // outlive the failed flow.
            processDataHolder.clearAllData();
            m4BankMposClientInterface.cancel();
            callbackHandler.onCompleted(new Result(result.getResultType(), result.getDescription(), result.getResultCode()));
        }
    }
}
