/*
 * Singleton that sends Mappable objects as JSON POST requests to the payment server through
 * Retrofit and RxJava, and reports each outcome to a NetworkRequestCallbackReceiver. init must run
 * first: it builds the Retrofit service on the OkHttp client from RetrofitNetworkClient and
 * initialises the preference-backed holders, and getInstance returns null until then. Each
 * executePostRequest rebuilds the service with the chosen timeout, serialises the object, retries
 * on timeouts and code-22 replies, deserialises the reply, and lets the ResponseProcessingStrategy
 * choose success, repeat or error.
 */
package ru.fenvavo.mpos.service.network.retrofit;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.JsonDeserializer;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSerializer;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.net.SocketTimeoutException;
import java.util.Map;
import java.util.concurrent.TimeoutException;

import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import ru.fenvavo.mpos.service.network.ContentType;
import ru.fenvavo.mpos.service.network.DeviceIdHolder;
import ru.fenvavo.mpos.service.network.HttpClientConfiguration;
import ru.fenvavo.mpos.service.network.Mappable;
import ru.fenvavo.mpos.service.network.MessageNumberGenerator;
import ru.fenvavo.mpos.service.network.NetworkRequestCallbackReceiver;
import ru.fenvavo.mpos.service.network.ResponseProcessingStrategy;
import ru.fenvavo.mpos.service.network.ServerChoose;
import ru.fenvavo.mpos.service.network.serialization.JsonCodec;
import ru.fenvavo.mpos.service.network.serialization.JsonPathCalculator;
import ru.fenvavo.mpos.service.network.serialization.SerializationException;
import ru.fenvavo.mpos.service.network.utils.ClassUtils;
import ru.fenvavo.mpos.service.network.utils.MerchantDataHolder;

import timber.log.Timber;

public class RetrofitNetworkManager {

    /**
     * This is only the pause before retrying a code-22 reply; it is not used as an HTTP timeout.
     */
    private static final int TIMEOUT_MILLIS = 30000;
    /**
     * Sent to onRepeat as the count when the strategy asks for a repeat.
     */
    private static final int STARTING_COUNT = 1;
    private static RetrofitNetworkManager instance;
    private Context context;
    /**
     * This field and retrofitNetworkService are always replaced together, so the service always
     * matches the current Retrofit instance.
     */
    private Retrofit httpRequestManager;
    private HttpClientConfiguration httpClientConfiguration;
    private ResponseProcessingStrategy responseProcessingStrategy;
    private JsonCodec codec;
    private ContentType contentType;
    private RetrofitNetworkService retrofitNetworkService;
    private RetrofitNetworkClient retrofitObject;

    private RetrofitNetworkManager(Context context, String serverUrl, boolean compressionOn, int timeoutMillis, int numberOfAttempts,
                                   ResponseProcessingStrategy aResponseProcessingStrategy,
                                   Map<Class<?>, JsonSerializer<?>> customSerializers,
                                   Map<Class<?>, JsonDeserializer<?>> customDeserializers,
                                   ContentType aContentType,
                                   SSLSocketFactory sslSocketFactory,
                                   X509TrustManager trustManager,
                                   ServerChoose serverChoose) {

        // The stored configuration supplies the default timeout and attempt count that
        // executePostRequest uses when no configuration is passed.
        httpClientConfiguration = HttpClientConfiguration.createConfiguration(serverUrl, compressionOn, timeoutMillis, numberOfAttempts, aContentType.getCode(), serverChoose);
        responseProcessingStrategy = aResponseProcessingStrategy;
        this.contentType = aContentType;
        this.context = context;

        retrofitObject = new RetrofitNetworkClient(context);
        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl(serverUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(retrofitObject.getUnsafeOkHttpClient(sslSocketFactory, trustManager, timeoutMillis, serverChoose));
        httpRequestManager = builder.build();
        retrofitNetworkService = httpRequestManager.create(RetrofitNetworkService.class);

        codec = new JsonCodec(customSerializers, customDeserializers);
    }

    /**
     * Only the first call builds the instance and initialises the three holders from
     * sharedPreferences. Later calls ignore every argument and return the existing instance. The
     * method is synchronized so two threads cannot both build one.
     */
    public static synchronized RetrofitNetworkManager init(Context context, String serverUrl, boolean compressionOn,
                                                          int timeoutMillis, int numberOfAttempts,
                                                          ResponseProcessingStrategy aResponseProcessingStrategy,
                                                          Map<Class<?>, JsonSerializer<?>> customSerializers,
                                                          Map<Class<?>, JsonDeserializer<?>> customDeserializers,
                                                          SharedPreferences sharedPreferences, ContentType aContentType,
                                                          SSLSocketFactory sslSocketFactory,
                                                          X509TrustManager trustManager,
                                                          ServerChoose serverChoose) {
        if (instance == null) {
            instance = new RetrofitNetworkManager(context, serverUrl, compressionOn, timeoutMillis, numberOfAttempts, aResponseProcessingStrategy, customSerializers, customDeserializers, aContentType,
                    sslSocketFactory, trustManager, serverChoose);

            MessageNumberGenerator.init(sharedPreferences);
            DeviceIdHolder.init(sharedPreferences);
            MerchantDataHolder.init(sharedPreferences);
        }
        return instance;
    }

    /**
     * Returns null before the first init.
     */
    public static RetrofitNetworkManager getInstance() {
        return instance;
    }

    public synchronized void executePostRequest(Mappable dataToSend, Class<? extends Mappable> responseClass,
                                                NetworkRequestCallbackReceiver callbackReceiver) throws SerializationException {


        // Passing a null configuration makes the stored defaults apply.
        executePostRequest(dataToSend, responseClass, callbackReceiver, null);


    }

    public synchronized void executePostRequest(Mappable dataToSend, Class<? extends Mappable> responseClass,
                                                NetworkRequestCallbackReceiver callbackReceiver, HttpClientConfiguration configuration) throws SerializationException {

        // Either both values come from the passed configuration or both come from the stored one,
        // never a mix of the two.
        int timeout = configuration == null ? httpClientConfiguration.getTimeout() : configuration.getTimeout();
        int numberOfAttempts = configuration == null ? httpClientConfiguration.getNumberOfAttempts() : configuration.getNumberOfAttempts();

        // This also replaces the shared client inside RetrofitNetworkClient, so the new timeout
        // stays in effect for later requests. The lock covers only the rebuild and the
        // subscription; the request itself runs later on another thread.
        httpRequestManager = httpRequestManager.newBuilder().client(retrofitObject.setTimeout(timeout)).build();
        retrofitNetworkService = httpRequestManager.create(RetrofitNetworkService.class);

        int attempts = numberOfAttempts;
        // getRequest runs inside flatMap, so a SerializationException from it goes to the error
        // consumer and is not thrown to the caller. Each retry subscribes again from here, which
        // serialises and sends the request again.
        Single.just(dataToSend).flatMap(mappable -> getRequest(mappable))
                .map(response -> {
                    Timber.d("map: " + Thread.currentThread().getName());
                    // Code 22 means the server is busy: wait and retry via the timeout path
                    if (ClassUtils.responseHasCode22(response)) {
                        // The sleep runs on the worker thread from Schedulers.newThread, not on
                        // the main thread.
                        Thread.sleep(TIMEOUT_MILLIS);
                        throw new TimeoutException("22");
                    }

                    return response;
                })
                .flatMap(response -> {
                    Timber.d("flatMap: " + Thread.currentThread().getName());
                    return Single.just(response);
                })
                .retry((integer, throwable) -> {
                    Timber.d("retry: " + Thread.currentThread().getName());
                    return (throwable instanceof TimeoutException || throwable instanceof SocketTimeoutException) && integer < attempts;
                })
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    Timber.d("subscribe: " + Thread.currentThread().getName());
                    // toString on the JsonObject gives the JSON text, which the codec then turns
                    // into responseClass.
                    String responseString = response.toString();
                    Mappable responseObject = this.codec.deserialize(responseClass, responseString);

                    // Other running calls are stopped before the receiver runs, so a request the
                    // receiver sends next is not stopped with them.
                    if (this.responseProcessingStrategy.isSuccessful(responseObject)) {
                        retrofitObject.stopAllRequests();
                        callbackReceiver.onSuccess(responseObject);
                    } else if (this.responseProcessingStrategy.shouldBeRepeated(responseObject)) {
                        // Other running calls are not stopped in the repeat case; the receiver
                        // decides whether to send again.
                        callbackReceiver.onRepeat(STARTING_COUNT);
                    } else {
                        retrofitObject.stopAllRequests();
                        callbackReceiver.onError(responseObject);
                    }
                }, throwable -> {
                    // Failures from the request chain end up here. An exception thrown inside the
                    // success consumer above does not reach this consumer.
                    retrofitObject.stopAllRequests();
                    callbackReceiver.onException(ClassUtils.formMappedException(throwable));
                });
    }

    /**
     * Serialises the object to a string with the codec and parses it back into a JsonObject for
     * the Retrofit body. JsonPathCalculator picks the path for each object, and the request is
     * posted to that path under the current base URL.
     */
    private Single<JsonObject> getRequest(Mappable dataToSend) throws SerializationException {
        JsonParser parser = new JsonParser();
        JsonPathCalculator calculator = new JsonPathCalculator();

        String serializedStringObject = codec.serialize(dataToSend);
        JsonObject jsonToSend = parser.parse(serializedStringObject).getAsJsonObject();
        String path = calculator.getJsonPath(dataToSend);

        return retrofitNetworkService.postRequest(path, jsonToSend);
    }

    public void replaceRequestManagerConfigurationUrl(String url) {
        // The client and converters are kept and only the base URL changes;
        // httpClientConfiguration is left as it was.
        httpRequestManager = httpRequestManager.newBuilder().baseUrl(url).build();
        retrofitNetworkService = httpRequestManager.create(RetrofitNetworkService.class);
    }

    public HttpClientConfiguration getHttpClientConfiguration() {
        return httpClientConfiguration;
    }
}
