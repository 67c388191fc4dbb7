/*
 * Sends a mapped object as the body of an HTTP request. executeRequest computes a URL path suffix,
 * lets the subclass build the request in initRequest, serializes the data into a UTF-8 string
 * entity (gzip-compressed when the configuration asks for it), and passes the request and the
 * possibly changed configuration to the RequestHandler. The request field is shared state:
 * initRequest must assign it before setRequestEntity reads its headers and sets its entity.
 * setRequestHandler must be called before executeRequest.
 */
package ru.fenvavo.utils.network.request;

import android.net.http.AndroidHttpClient;

import java.io.IOException;
import java.io.UnsupportedEncodingException;

import org.apache.http.HttpEntity;
import org.apache.http.client.methods.HttpEntityEnclosingRequestBase;
import org.apache.http.entity.StringEntity;

import ru.fenvavo.mpos.service.network.Mappable;
import ru.fenvavo.mpos.service.network.NetworkRequestCallbackReceiver;
import ru.fenvavo.utils.network.conf.HttpClientConfiguration;
import ru.fenvavo.mpos.service.network.serialization.Deserializer;
import ru.fenvavo.mpos.service.network.serialization.JsonDeserializer;
import ru.fenvavo.utils.network.log.CustomLog;
import ru.fenvavo.mpos.service.network.ResponseProcessingStrategy;
import ru.fenvavo.mpos.service.network.serialization.JsonPathCalculator;
import ru.fenvavo.mpos.service.network.serialization.SerializationException;
import ru.fenvavo.mpos.service.network.serialization.Serializer;

public abstract class HttpEntityEnclosingRequestExecutionStrategy implements RequestExecutionStrategy {

    protected HttpEntityEnclosingRequestBase request;
    protected RequestHandler requestHandler;

    @Override
    public <T extends Mappable> void executeRequest(T dataToSend
            , Class<? extends Mappable> responseClass
            , Serializer serializer
            , Deserializer deserializer
            , NetworkRequestCallbackReceiver callbackReceiver
            , HttpClientConfiguration clientConfiguration
            , ResponseProcessingStrategy responseProcessingStrategy) throws SerializationException {
        try {
            CustomLog.i("m4bank.network", "Send data: ");
            // Only a JsonDeserializer gets a path suffix; any other deserializer gets an empty
            // path, so the request goes to the configured URL as is.
            String urlPath = getUrlPath(dataToSend, deserializer);
            CustomLog.i("m4bank.network", clientConfiguration.getUrl() + urlPath);
            initRequest(clientConfiguration, urlPath);
            // setRequestEntity runs while the arguments are evaluated, before processRequest, and
            // its returned configuration is the one passed on, so a gzip fallback reaches the
            // handler.
            processRequest(responseClass, deserializer, callbackReceiver, setRequestEntity(clientConfiguration, dataToSend, serializer), responseProcessingStrategy);
        } catch (UnsupportedEncodingException e) {
            // UnsupportedEncodingException is rethrown unchecked, while SerializationException
            // propagates as declared.
            throw new RuntimeException("Encoding UTF-8 is unsupported by this JVM implementation!");
        }
    }

    @Override
    public void setRequestHandler(RequestHandler requestHandler) {
        this.requestHandler = requestHandler;
    }

    /**
     * Subclasses assign request here; this default leaves request unchanged.
     */
    protected void initRequest(HttpClientConfiguration clientConfiguration, String urlPath) {
    }

    private <T extends Mappable> String getUrlPath(T request, Deserializer deserializer){
        return deserializer instanceof JsonDeserializer ? new JsonPathCalculator().getJsonPath(request) : "";
    }

    private HttpClientConfiguration setRequestEntity(HttpClientConfiguration clientConfiguration, Mappable dataToSend, Serializer serializer) throws UnsupportedEncodingException, SerializationException {
        String data = serializer.serialize(dataToSend);
        String contentType = "";
        // Joins all Content-Type header values without a separator; the result is only logged.
        for (int i = 0; i < request.getHeaders("Content-Type").length; i++) {
            contentType += request.getHeaders("Content-Type")[i].getValue();
        }
        CustomLog.i("m4bank.network", "ContentType: " + contentType);
        CustomLog.i("m4bank.network", data);
        HttpEntity entity = new StringEntity(data, "UTF-8");
        if (clientConfiguration.isGzipEnabled()) {
            try {
                // The compressed entity replaces the plain one only if compression succeeds.
                entity = AndroidHttpClient.getCompressedEntity(data.getBytes("UTF-8"), null);
            } catch (IOException e) {
                CustomLog.e("m4bank.network", "Error occurred when tried to compress data!");
                // On failure the plain StringEntity is kept and the configuration is rebuilt with
                // gzip off; this five-argument overload leaves contentType null.
                clientConfiguration = HttpClientConfiguration.createConfiguration(clientConfiguration.getUrl(), clientConfiguration.getScheme(),
                        false, clientConfiguration.getTimeout(), clientConfiguration.getNumberOfAttempts());
            }
        }
        request.setEntity(entity);
        return clientConfiguration;
    }

    private void processRequest(Class<? extends Mappable> responseClass
            , Deserializer deserializer
            , NetworkRequestCallbackReceiver callbackReceiver
            , HttpClientConfiguration clientConfiguration
            , ResponseProcessingStrategy responseProcessingStrategy) {
        requestHandler.handleRequest(request, responseClass, deserializer, callbackReceiver, clientConfiguration, responseProcessingStrategy);
    }

}
