/*
 * Reports the outcome of sending the final data when an additional card reader is added, handing
 * the handler given at construction a BaseResult built from result type, description and code.
 */
package ru.fenvavo.mpos.service.internal.impl.handling;

import ru.fenvavo.mpos.service.cardreaderconfiguration.network.SendFinalDataInAddAdditionalCardReaderResponse;
import ru.fenvavo.mpos.service.commons.data.SendCardReaderDataOutputData;
import ru.fenvavo.mpos.service.commons.handler.SendCardReaderDataInternalHandler;
import ru.fenvavo.mpos.service.handling.AddAdditionalCardReaderFinalRequestHandler;
import ru.fenvavo.mpos.service.handling.result.BaseResult;

public class SendFinalDataInAddAdditionalCardReaderInternalHandlerImpl extends BaseInternalHandler<AddAdditionalCardReaderFinalRequestHandler>
        implements SendCardReaderDataInternalHandler<SendFinalDataInAddAdditionalCardReaderResponse> {

    public SendFinalDataInAddAdditionalCardReaderInternalHandlerImpl(AddAdditionalCardReaderFinalRequestHandler handler) {
        super(handler);
    }

    @Override
    public void onResult(SendCardReaderDataOutputData<SendFinalDataInAddAdditionalCardReaderResponse> data) {
        // Only these three values reach the handler; the fields of the typed final-data response
        // are not passed on.
        handler.handle(new BaseResult(data.getResultType(), data.getDescription(), data.getResultCode()));
    }
}
