/*
 * Entry point for sending a Mappable over HTTP POST. A manager is made only through the nested
 * factory. It keeps the serializer, deserializer and default configuration it was built with, a
 * single RequestHandler, and an optional reply strategy. Each call builds a new
 * PostRequestExecutionStrategy, points it at that shared handler and passes it all of this state,
 * so the reply reaches the callback asynchronously. A serialization failure never reaches the
 * network: it is logged and reported to the callback at once, on the caller's thread.
 */
package ru.fenvavo.utils.network;

import ru.fenvavo.mpos.service.network.Mappable;
import ru.fenvavo.mpos.service.network.NetworkRequestCallbackReceiver;
import ru.fenvavo.mpos.service.network.ResponseProcessingStrategy;
import ru.fenvavo.mpos.service.network.serialization.Deserializer;
import ru.fenvavo.mpos.service.network.serialization.SerializationException;
import ru.fenvavo.mpos.service.network.serialization.Serializer;
import ru.fenvavo.utils.network.conf.HttpClientConfiguration;
import ru.fenvavo.utils.network.log.CustomLog;
import ru.fenvavo.utils.network.request.PostRequestExecutionStrategy;
import ru.fenvavo.utils.network.request.RequestExecutionStrategy;
import ru.fenvavo.utils.network.request.RequestHandler;

/**
 * Posts Mappable requests with the Apache HTTP client. A call may pass its own configuration
 * (url with path); otherwise the manager's own is used.
 */
public class HttpRequestManager {

    private final HttpClientConfiguration clientConfiguration;
    private final Serializer serializer;
    private final Deserializer deserializer;
    /**
     * One handler for every request from this manager; each request still runs on a thread of its
     * own inside it.
     */
    private final RequestHandler requestHandler = new RequestHandler();
    /**
     * May stay null. RequestHandler then treats every reply as a success and never repeats one
     * because of its content.
     */
    private ResponseProcessingStrategy responseProcessingStrategy;

    /**
     * Private: instances come from HttpRequestManagerFactory.createRequestManager.
     */
    private HttpRequestManager(HttpClientConfiguration clientConfiguration, Serializer serializer, Deserializer deserializer) {
        this.clientConfiguration = clientConfiguration;
        this.serializer = serializer;
        this.deserializer = deserializer;
    }

    public void setResponseProcessingStrategy(ResponseProcessingStrategy responseProcessingStrategy) {
        this.responseProcessingStrategy = responseProcessingStrategy;
    }

    public void executePostRequest(Mappable dataToSend, Class<? extends Mappable> responseClass,
                                   NetworkRequestCallbackReceiver callbackReceiver,
                                   HttpClientConfiguration configuration) {
        // A new strategy per call, so calls share no strategy state.
        RequestExecutionStrategy strategy = new PostRequestExecutionStrategy();
        strategy.setRequestHandler(requestHandler);
        try {
            // The per-call configuration wins; passing null falls back to the one given at
            // construction.
            strategy.executeRequest(dataToSend, responseClass, serializer, deserializer, callbackReceiver,
                    configuration != null ? configuration : clientConfiguration, responseProcessingStrategy);
        } catch (SerializationException e) {
            CustomLog.e("m4bank.network", "Request could not be serialized: " + e);
            callbackReceiver.onException(ru.fenvavo.mpos.service.network.utils.ClassUtils.formMappedException(e));
        }
    }

    /**
     * The only way to construct a manager.
     */
    public static class HttpRequestManagerFactory {

        public static HttpRequestManager createRequestManager(HttpClientConfiguration clientConfiguration,
                                                              Serializer serializer, Deserializer deserializer) {
            return new HttpRequestManager(clientConfiguration, serializer, deserializer);
        }
    }
}
