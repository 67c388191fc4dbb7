/*
 * Contract for turning a Mappable into one kind of HTTP request. An implementation serializes the
 * data, builds the request from the configuration and passes it on with the reply class,
 * deserializer, callback and strategy. SerializationException reaches the caller; later failures
 * go to the callback.
 */
package ru.fenvavo.utils.network.request;

import ru.fenvavo.mpos.service.network.Mappable;
import ru.fenvavo.mpos.service.network.NetworkRequestCallbackReceiver;
import ru.fenvavo.mpos.service.network.ResponseProcessingStrategy;
import ru.fenvavo.mpos.service.network.serialization.Deserializer;
import ru.fenvavo.mpos.service.network.serialization.SerializationException;
import ru.fenvavo.mpos.service.network.serialization.Serializer;
import ru.fenvavo.utils.network.conf.HttpClientConfiguration;

/**
 * Builds the HTTP request for one kind of method and hands it to the RequestHandler.
 */
public interface RequestExecutionStrategy {

    <T extends Mappable> void executeRequest(T dataToSend
            , Class<? extends Mappable> responseClass
            , Serializer serializer
            , Deserializer deserializer
            , NetworkRequestCallbackReceiver callbackReceiver
            , HttpClientConfiguration clientConfiguration
            , ResponseProcessingStrategy responseProcessingStrategy) throws SerializationException;

    /**
     * HttpRequestManager sets its shared handler on the strategy before it calls executeRequest.
     */
    void setRequestHandler(RequestHandler requestHandler);
}
