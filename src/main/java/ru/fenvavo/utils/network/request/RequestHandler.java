/*
 * Runs one HTTP exchange per attempt on a new background thread, then turns the text reply into
 * the reply class with the deserializer. The optional strategy decides whether a reply is
 * repeated, succeeded or failed. Network errors and non-2xx statuses count as failed attempts.
 * Every outcome, including each repeat notice, is posted to the main looper, so callbacks run on
 * the UI thread in the order posted. Each attempt builds and then shuts down its own HTTP client,
 * so no connection outlives an attempt.
 */
package ru.fenvavo.utils.network.request;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.io.InputStream;
import java.util.zip.GZIPInputStream;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.PoolingClientConnectionManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;

import ru.fenvavo.mpos.service.network.MappedException;
import ru.fenvavo.mpos.service.network.Mappable;
import ru.fenvavo.mpos.service.network.NetworkRequestCallbackReceiver;
import ru.fenvavo.mpos.service.network.ResponseProcessingStrategy;
import ru.fenvavo.mpos.service.network.serialization.Deserializer;
import ru.fenvavo.mpos.service.network.utils.ClassUtils;
import ru.fenvavo.utils.network.conf.HttpClientConfiguration;
import ru.fenvavo.utils.network.log.CustomLog;

/**
 * Sends a prepared request on a worker thread, parses the reply and reports it to the callback on
 * the main thread. A failed exchange and a reply the strategy asks to repeat are sent again, up to
 * the configured number of attempts.
 */
public class RequestHandler {

    private static final String TAG = "m4bank.network";

    /**
     * Bound to the main looper at construction, so posting from the worker thread runs callbacks
     * on the UI thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public void handleRequest(final HttpUriRequest request
            , final Class<? extends Mappable> responseClass
            , final Deserializer deserializer
            , final NetworkRequestCallbackReceiver callbackReceiver
            , final HttpClientConfiguration clientConfiguration
            , final ResponseProcessingStrategy responseProcessingStrategy) {
        // Returns at once; results arrive through the callback.
        new Thread(() -> execute(request, responseClass, deserializer, callbackReceiver, clientConfiguration,
                responseProcessingStrategy)).start();
    }

    @SuppressWarnings("unchecked")
    private void execute(HttpUriRequest request, Class<? extends Mappable> responseClass, Deserializer deserializer,
                         NetworkRequestCallbackReceiver callbackReceiver, HttpClientConfiguration clientConfiguration,
                         ResponseProcessingStrategy responseProcessingStrategy) {
        // Never fewer than one attempt: a configured 0 or a negative count still sends once.
        int attempts = Math.max(1, clientConfiguration.getNumberOfAttempts());
        // Ends only through a return; with 3 attempts and repeated IOExceptions: onRepeat(1),
        // onRepeat(2), then onException after attempt 3.
        for (int attempt = 1; ; attempt++) {
            try {
                String body = send(request, clientConfiguration);
                CustomLog.i(TAG, body);
                Mappable response = deserializer.deserialize(responseClass, body);
                // On the last attempt a reply that asks to be repeated is not repeated; it falls
                // through to the success or error check below.
                if (responseProcessingStrategy != null && responseProcessingStrategy.shouldBeRepeated(response)
                        && attempt < attempts) {
                    // A copy is needed because the lambda can only capture an effectively final
                    // value, and attempt changes.
                    final int repeat = attempt;
                    mainHandler.post(() -> callbackReceiver.onRepeat(repeat));
                    continue;
                }
                // With no strategy every parsed reply counts as success.
                if (responseProcessingStrategy == null || responseProcessingStrategy.isSuccessful(response)) {
                    mainHandler.post(() -> callbackReceiver.onSuccess(response));
                } else {
                    mainHandler.post(() -> callbackReceiver.onError(response));
                }
                return;
            } catch (IOException e) {
                CustomLog.e(TAG, "Attempt " + attempt + " failed: " + e);
                if (attempt < attempts) {
                    final int repeat = attempt;
                    mainHandler.post(() -> callbackReceiver.onRepeat(repeat));
                    continue;
                }
                final MappedException exception = ClassUtils.formMappedException(e);
                mainHandler.post(() -> callbackReceiver.onException(exception));
                return;
            } catch (Exception e) {
                CustomLog.e(TAG, "Request failed: " + e);
                final MappedException exception = ClassUtils.formMappedException(e);
                mainHandler.post(() -> callbackReceiver.onException(exception));
                return;
            }
        }
    }

    private String send(HttpUriRequest request, HttpClientConfiguration clientConfiguration) throws IOException {
        HttpParams params = new BasicHttpParams();
        // HttpConnectionParams takes milliseconds, so the configured timeout is multiplied by
        // 1000; the same value limits both connecting and waiting for data.
        HttpConnectionParams.setConnectionTimeout(params, clientConfiguration.getTimeout() * 1000);
        HttpConnectionParams.setSoTimeout(params, clientConfiguration.getTimeout() * 1000);
        SchemeRegistry registry = new SchemeRegistry();
        // Plain http on port 80 is always registered; an https scheme comes only from the
        // configuration.
        registry.register(new Scheme("http", 80, PlainSocketFactory.getSocketFactory()));
        if (clientConfiguration.getScheme() != null) {
            registry.register(clientConfiguration.getScheme());
        }
        DefaultHttpClient client = new DefaultHttpClient(new PoolingClientConnectionManager(registry), params);
        try {
            if (clientConfiguration.isGzipEnabled()) {
                request.setHeader("Content-Encoding", "gzip");
            }
            HttpResponse response = client.execute(request);
            int status = response.getStatusLine().getStatusCode();
            // Any status outside 200 to 299, e.g. 404 or 302, fails the attempt; the rejected body
            // is consumed first.
            if (status / 100 != 2) {
                EntityUtils.consumeQuietly(response.getEntity());
                throw new IOException("HTTP " + status);
            }
            if (response.getEntity() == null) {
                throw new IOException("Empty reply");
            }
            // A gzip reply is decompressed here and read as UTF-8.
            if (response.getFirstHeader("Content-Encoding") != null
                    && "gzip".equalsIgnoreCase(response.getFirstHeader("Content-Encoding").getValue())) {
                try (InputStream in = new GZIPInputStream(response.getEntity().getContent())) {
                    return new String(readAll(in), "UTF-8");
                }
            }
            // Other replies use the charset the entity declares, or UTF-8 when it declares none.
            return EntityUtils.toString(response.getEntity(), "UTF-8");
        } finally {
            // Runs after the body is read or an error is thrown, closing this attempt's
            // connections.
            client.getConnectionManager().shutdown();
        }
    }

    /**
     * Reads the stream to its end in 4096-byte chunks.
     */
    private static byte[] readAll(InputStream in) throws IOException {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
        return out.toByteArray();
    }
}
