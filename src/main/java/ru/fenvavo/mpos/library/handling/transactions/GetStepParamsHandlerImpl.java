/*
 * Passes step parameters to the callback when the lookup succeeds, and otherwise completes with
 * the original result type, description and code.
 */
package ru.fenvavo.mpos.library.handling.transactions;

import ru.fenvavo.mpos.library.external.transactions.GetStepParamsCallbackHandler;
import ru.fenvavo.mpos.library.handling.BaseHandler;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.handling.GetStepParamsHandler;
import ru.fenvavo.mpos.service.handling.result.GetStepParamsResult;
import ru.fenvavo.mpos.service.result.Result;

public class GetStepParamsHandlerImpl extends BaseHandler<GetStepParamsCallbackHandler>
        implements GetStepParamsHandler {

    public GetStepParamsHandlerImpl(GetStepParamsCallbackHandler callbackHandler) {
        super(callbackHandler);
    }

    @Override
    public void handle(GetStepParamsResult result) {
        // Parameters are handed over as returned, with no check for null or empty.
        if (result.getResultType() == ResultType.SUCCESSFUL) {
            callbackHandler.onStepParamsReceived(
                    result.getParameters());
        } else {
            // The failure result is rebuilt field by field from the service result.
            callbackHandler.onCompleted(
                    new Result(result.getResultType(), result.getDescription(), result.getResultCode()));
        }
    }
}
