/*
 * Converts the outcomes of the final step of adding a card reader into
 * SendCardReaderDataOutputData and delivers them to the handler given at construction. The handler
 * is typed on the final response, so success and error results carry that response. Exceptions
 * carry only the mapped message and a null payload.
 */
package ru.fenvavo.mpos.service.cardreaderconfiguration.network;

import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.commons.data.SendCardReaderDataOutputData;
import ru.fenvavo.mpos.service.commons.handler.SendCardReaderDataInternalHandler;
import ru.fenvavo.mpos.service.network.MappedException;
import ru.fenvavo.mpos.service.network.response.BaseNetworkRequestCallbackReceiver;

/**
 * Обработчик сетевого ответа от сервера<br>
 */
public class SendFinalDataInAddAdditionalCardReaderRequestNetworkCallbackHandler extends
        BaseNetworkRequestCallbackReceiver<SendFinalDataInAddAdditionalCardReaderResponse,
                SendCardReaderDataInternalHandler<SendFinalDataInAddAdditionalCardReaderResponse>> {

    /**
     * Конструктор с параметром callback-методов
     *
     * @param handler обработчик callback-методов
     */
    public SendFinalDataInAddAdditionalCardReaderRequestNetworkCallbackHandler(
            SendCardReaderDataInternalHandler<SendFinalDataInAddAdditionalCardReaderResponse> handler) {
        // The base class stores the handler in the field each callback below uses, so a null
        // handler fails on the first outcome.
        super(handler);
    }

    @Override
    public void onSuccess(SendFinalDataInAddAdditionalCardReaderResponse responseObject) {
        // A successful final step reports no message, only the response.
        handler.onResult(new SendCardReaderDataOutputData<>(ResultType.SUCCESSFUL,
                null, responseObject));
    }

    @Override
    public void onError(SendFinalDataInAddAdditionalCardReaderResponse responseObject) {
        // On a server error the response's result string is copied into the message while the
        // response stays attached, so the handler can read both.
        handler.onResult(new SendCardReaderDataOutputData<>(ResultType.WITH_ERROR, responseObject.getResultString(),
                responseObject));
    }

    @Override
    public void onException(MappedException responseObject) {
        // An exception yields WITH_EXCEPTION with the mapped result string and null data, because
        // no final response was parsed.
        handler.onResult(new SendCardReaderDataOutputData<>(ResultType.WITH_EXCEPTION,
                responseObject.getResultString(), null));
    }
}
