/*
 * Adapts a card-reader operation outcome to a library callback: handle wraps only the result type
 * into a new Result and passes it to onCompleted, while onRepeat ignores retry attempts.
 */
package ru.fenvavo.mpos.library.handling.configuration.terminal;

import ru.fenvavo.mpos.library.external.CallbackHandler;
import ru.fenvavo.mpos.service.handling.configuration.CompleteCardReaderOperationHandler;
import ru.fenvavo.mpos.service.handling.result.BaseResult;
import ru.fenvavo.mpos.service.result.Result;

public class CompleteCardReaderOperationHandlerImpl implements CompleteCardReaderOperationHandler {

    private final CallbackHandler callbackHandler;

    public CompleteCardReaderOperationHandlerImpl(CallbackHandler callbackHandler) {
        this.callbackHandler = callbackHandler;
    }

    @Override
    public void handle(BaseResult result) {
        // Only the ResultType is carried over; no other field of the BaseResult goes into the
        // Result.
        callbackHandler.onCompleted(
                new Result(result.getResultType()));
    }

    @Override
    public void onRepeat(int attemptNumber) {

    }

}
