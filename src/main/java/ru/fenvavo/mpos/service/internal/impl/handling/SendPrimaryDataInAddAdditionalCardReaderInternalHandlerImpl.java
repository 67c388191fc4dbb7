/*
 * Reports the outcome of sending the primary data when an additional card reader is added,
 * reducing it to a BaseResult for the same handler type that the registration card reader step
 * uses.
 */
package ru.fenvavo.mpos.service.internal.impl.handling;

import ru.fenvavo.mpos.service.cardreaderconfiguration.network.SendPrimaryDataInAddAdditionalCardReaderResponse;
import ru.fenvavo.mpos.service.commons.data.SendCardReaderDataOutputData;
import ru.fenvavo.mpos.service.commons.handler.SendCardReaderDataInternalHandler;
import ru.fenvavo.mpos.service.handling.SendCardReaderDataHandler;
import ru.fenvavo.mpos.service.handling.result.BaseResult;

public class SendPrimaryDataInAddAdditionalCardReaderInternalHandlerImpl extends BaseInternalHandler<SendCardReaderDataHandler>
        implements SendCardReaderDataInternalHandler<SendPrimaryDataInAddAdditionalCardReaderResponse> {

    public SendPrimaryDataInAddAdditionalCardReaderInternalHandlerImpl(SendCardReaderDataHandler handler) {
        super(handler);
    }

    @Override
    public void onResult(SendCardReaderDataOutputData<SendPrimaryDataInAddAdditionalCardReaderResponse> data) {
        // The typed primary-data response is ignored here; only result type, description and code
        // are passed on.
        handler.handle(new BaseResult(data.getResultType(), data.getDescription(), data.getResultCode()));
    }
}
