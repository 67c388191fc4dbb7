/*
 * Converts the outcomes of the primary step of adding a card reader into
 * SendCardReaderDataOutputData for the handler supplied at construction. The handler type is
 * parameterised by the primary response, which keeps it distinct from the final-step handler.
 * Success and error pass the response through, while exceptions pass only a message.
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
public class SendPrimaryDataInAddAdditionalCardReaderRequestNetworkCallbackReceiver extends
        BaseNetworkRequestCallbackReceiver<SendPrimaryDataInAddAdditionalCardReaderResponse,
                SendCardReaderDataInternalHandler<SendPrimaryDataInAddAdditionalCardReaderResponse>> {

    /**
     * Конструктор с параметром callback-методов
     *
     * @param handler обработчик callback-методов
     */
    public SendPrimaryDataInAddAdditionalCardReaderRequestNetworkCallbackReceiver(
            SendCardReaderDataInternalHandler<SendPrimaryDataInAddAdditionalCardReaderResponse> handler) {
        // The handler is kept by the base class and read by every callback, so it must not be
        // null.
        super(handler);
    }

    @Override
    public void onSuccess(SendPrimaryDataInAddAdditionalCardReaderResponse responseObject) {
        // A successful primary step gives a null message and the primary response as data.
        handler.onResult(new SendCardReaderDataOutputData<>(ResultType.SUCCESSFUL,
                null, responseObject));
    }

    @Override
    public void onError(SendPrimaryDataInAddAdditionalCardReaderResponse responseObject) {
        // For a server-side error the response is kept and its result string becomes the message,
        // so both reach the handler.
        handler.onResult(new SendCardReaderDataOutputData<>(ResultType.WITH_ERROR, responseObject.getResultString(),
                responseObject));
    }

    @Override
    public void onException(MappedException responseObject) {
        // On an exception the data is null and the handler gets only the mapped exception's result
        // string with WITH_EXCEPTION.
        handler.onResult(new SendCardReaderDataOutputData<>(ResultType.WITH_EXCEPTION,
                responseObject.getResultString(), null));
    }
}
