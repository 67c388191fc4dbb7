/*
 * Starts adding a card reader: on a successful result, the login and session from the server are
 * stored in ProcessDataHolder before the client is asked for the reader code and PIN; any other
 * result ends the flow with a Result copied from its type, description and code.
 */
package ru.fenvavo.mpos.library.handling.cardreader;

import ru.fenvavo.mpos.library.external.cardreader.AddAdditionalCardReaderCallbackHandler;
import ru.fenvavo.mpos.library.handling.BaseHandler;
import ru.fenvavo.mpos.library.internal.ProcessDataHolder;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.handling.AddAdditionalCardReaderHandler;
import ru.fenvavo.mpos.service.handling.result.AddAdditionalCardReaderResult;
import ru.fenvavo.mpos.service.result.Result;

/**
 * Keeps the login and session the reader is added for, then asks for the reader code and PIN.
 */
public class AddAdditionalCardReaderHandlerImpl extends BaseHandler<AddAdditionalCardReaderCallbackHandler>
        implements AddAdditionalCardReaderHandler {

    private final ProcessDataHolder processDataHolder;

    public AddAdditionalCardReaderHandlerImpl(AddAdditionalCardReaderCallbackHandler callbackHandler,
                                              ProcessDataHolder processDataHolder) {
        super(callbackHandler);
        this.processDataHolder = processDataHolder;
    }

    @Override
    public void handle(AddAdditionalCardReaderResult result) {
        if (result.getResultType() == ResultType.SUCCESSFUL) {
            // Stored before the prompt; GetCardReaderInformationHandlerImpl later reads the login
            // and session to build the final add-reader request.
            processDataHolder.setLogin(result.getLogin());
            processDataHolder.setSession(result.getSession());
            callbackHandler.onCardReaderCodeAndPinRequested();
        } else {
            // On failure nothing is stored and nothing is cleared.
            callbackHandler.onCompleted(new Result(result.getResultType(), result.getDescription(), result.getResultCode()));
        }
    }
}
