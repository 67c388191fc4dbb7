/*
 * Passes the outcome of completing a card-reader operation to the handler as a BaseResult. It
 * carries the result type, the description and the result code, and the response body is not read.
 */
package ru.fenvavo.mpos.service.internal.impl.handling;

import ru.fenvavo.mpos.service.commons.data.BaseOutputData;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.commons.handler.InternalHandler;
import ru.fenvavo.mpos.service.handling.configuration.CompleteCardReaderOperationHandler;
import ru.fenvavo.mpos.service.handling.result.BaseResult;
import ru.fenvavo.mpos.service.network.response.BaseResponse;

public class CompleteCardReaderOperationInternalHandlerImpl extends BaseInternalHandler<CompleteCardReaderOperationHandler> implements InternalHandler<BaseOutputData<BaseResponse>> {

    public CompleteCardReaderOperationInternalHandlerImpl(CompleteCardReaderOperationHandler handler) {
        super(handler);
    }

    @Override
    public void onResult(BaseOutputData<BaseResponse> data) {
        // Both branches build the result the same way, so a failure reaches the handler with its
        // own code and description.
        if (data.getResultType() == ResultType.SUCCESSFUL) {
            handler.handle(new BaseResult(data.getResultType(), data.getDescription(), data.getResultCode()));
        } else {
            handler.handle(new BaseResult(data.getResultType(), data.getDescription(), data.getResultCode()));
        }
    }
}
