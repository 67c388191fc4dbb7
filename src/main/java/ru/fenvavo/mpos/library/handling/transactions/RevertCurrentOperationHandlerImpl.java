/*
 * Reports the outcome of reverting the current operation to the client, copying the result type,
 * description and result code from the service result into a new Result.
 */
package ru.fenvavo.mpos.library.handling.transactions;

import ru.fenvavo.mpos.library.external.transactions.RevertCurrentOperationCallbackHandler;
import ru.fenvavo.mpos.service.handling.RevertCurrentOperationHandler;
import ru.fenvavo.mpos.service.handling.result.BaseResult;
import ru.fenvavo.mpos.service.result.Result;

public class RevertCurrentOperationHandlerImpl implements RevertCurrentOperationHandler {

    private final RevertCurrentOperationCallbackHandler callbackHandler;

    public RevertCurrentOperationHandlerImpl(RevertCurrentOperationCallbackHandler callbackHandler) {
        this.callbackHandler = callbackHandler;
    }

    @Override
    public void handle(BaseResult result) {
        // Nothing is checked first, so a failed revert reaches onCompleted the same way as a
        // successful one.
        callbackHandler.onCompleted(new Result(result.getResultType(), result.getDescription(), result.getResultCode()));
    }
}
