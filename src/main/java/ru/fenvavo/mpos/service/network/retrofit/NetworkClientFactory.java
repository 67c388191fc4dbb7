/*
 * Builds the OkHttp client for the Umka cash box. Every request is given a Basic Authorization
 * header, and request and response bodies are logged through Timber at debug level.
 */
package ru.fenvavo.mpos.service.network.retrofit;

import okhttp3.Credentials;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.logging.HttpLoggingInterceptor;

import timber.log.Timber;

public class NetworkClientFactory {

    public static OkHttpClient getUmkaClient() {
        OkHttpClient.Builder client = new OkHttpClient.Builder();
        final String credentials = Credentials.basic("USERNAME_PLACEHOLDER", "PASSWORD_PLACEHOLDER");
        Interceptor authInterceptor = chain -> {
            Request originalRequest = chain.request();
            Request authenticatedRequest = originalRequest.newBuilder()
                    .header("Authorization", credentials).build();
            return chain.proceed(authenticatedRequest);
        };
        HttpLoggingInterceptor logger = new HttpLoggingInterceptor(message -> Timber.d(message));
        logger.setLevel(HttpLoggingInterceptor.Level.BODY);
        // The logger is added before the auth interceptor, so it runs first in the chain and logs
        // each request before the Authorization header is added.
        client.addInterceptor(logger);
        client.addInterceptor(authInterceptor);
        return client.build();
    }
}
