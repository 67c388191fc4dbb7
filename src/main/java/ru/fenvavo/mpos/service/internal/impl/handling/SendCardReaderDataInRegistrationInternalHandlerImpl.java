/*
 * Reports the outcome of sending card reader data during registration, reducing it to a plain
 * BaseResult of result type, description and code for the handler given at construction.
 */
package ru.fenvavo.mpos.service.internal.impl.handling;

import ru.fenvavo.mpos.service.authorization.network.SendCardReaderDataInRegistrationResponse;
import ru.fenvavo.mpos.service.commons.data.SendCardReaderDataOutputData;
import ru.fenvavo.mpos.service.commons.handler.SendCardReaderDataInternalHandler;
import ru.fenvavo.mpos.service.handling.SendCardReaderDataHandler;
import ru.fenvavo.mpos.service.handling.result.BaseResult;

public class SendCardReaderDataInRegistrationInternalHandlerImpl extends BaseInternalHandler<SendCardReaderDataHandler>
        implements SendCardReaderDataInternalHandler<SendCardReaderDataInRegistrationResponse> {

    public SendCardReaderDataInRegistrationInternalHandlerImpl(SendCardReaderDataHandler handler) {
        super(handler);
    }

    @Override
    public void onResult(SendCardReaderDataOutputData<SendCardReaderDataInRegistrationResponse> data) {
        // The typed registration response is not read, so the caller learns only whether the step
        // succeeded and why.
        handler.handle(new BaseResult(data.getResultType(), data.getDescription(), data.getResultCode()));
    }
}
