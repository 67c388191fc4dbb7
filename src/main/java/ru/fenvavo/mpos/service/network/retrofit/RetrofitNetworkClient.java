/*
 * Builds and keeps the OkHttp client for the payment server: certificate pinning for one host, an
 * SSL context whose trust manager defers to the platform's default trust store, body-level logging
 * through Timber, and a caller-given timeout applied in seconds. The built client is held in a
 * field, so setTimeout can derive a rebuilt copy and stopAllRequests can cancel its calls. Both of
 * these need getUnsafeOkHttpClient to have returned a client first; otherwise setTimeout throws
 * NullPointerException and stopAllRequests does nothing.
 */
package ru.fenvavo.mpos.service.network.retrofit;

import android.content.Context;

import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.CertificatePinner;
import okhttp3.CipherSuite;
import okhttp3.ConnectionSpec;
import okhttp3.OkHttpClient;
import okhttp3.TlsVersion;
import okhttp3.logging.HttpLoggingInterceptor;

import ru.fenvavo.mpos.service.network.ServerChoose;

import timber.log.Timber;

public class RetrofitNetworkClient {

    private final static String TAG = "NetworkInterceptor";
    private OkHttpClient okHttpClient;

    private Context context;

    public RetrofitNetworkClient(Context context) {
        this.context = context;
    }

    public OkHttpClient getUnsafeOkHttpClient(SSLSocketFactory anSslSocketFactory, X509TrustManager aTrustManager, int timeout, ServerChoose serverChoose) {

        ConnectionSpec specs = new ConnectionSpec.Builder(ConnectionSpec.MODERN_TLS)
                .tlsVersions(TlsVersion.TLS_1_0, TlsVersion.TLS_1_1, TlsVersion.TLS_1_2, TlsVersion.TLS_1_3, TlsVersion.SSL_3_0)
                .cipherSuites(
                        CipherSuite.TLS_ECDHE_ECDSA_WITH_AES_128_GCM_SHA256,
                        CipherSuite.TLS_ECDHE_RSA_WITH_AES_128_GCM_SHA256,

                        CipherSuite.TLS_DHE_RSA_WITH_AES_128_GCM_SHA256)
                .build();

        try {
            // CertificatePinner takes a host name pattern, not a URL
            String host = "mobileapp.payments.example";
            String primaryPin = "sha256/xrVwkMbVyKTq8CTDFAZMRc9NVpVed7FMbMu5OxzlnmE=";
            String secondaryPin = "sha256/MvBnowXHoU00020R8eZyNfQ/MD8KFsOej5JBIdNr2hE=";

            // Connections to this host succeed only if a certificate in the cleaned chain has a
            // SHA-256 public-key hash equal to one of the two pins; connections to any other host
            // are not pinned.
            CertificatePinner certificatePinner = new CertificatePinner.Builder()
                    .add(host, primaryPin, secondaryPin)
                    .build();

            final SSLContext sslContext = SSLContext.getInstance("SSL");
            // The socket factory gets its trust decisions from the trustAllCerts field below, and
            // this array has exactly one element.
            sslContext.init(null, trustAllCerts, new java.security.SecureRandom());

            final SSLSocketFactory sslSocketFactory = sslContext.getSocketFactory();
            HttpLoggingInterceptor logging = new HttpLoggingInterceptor(message -> Timber.v(message));
            logging.setLevel(HttpLoggingInterceptor.Level.BODY);
            // OkHttp is given the same trust manager the socket factory was built with, because it
            // uses that manager to clean the server's chain before the pins are compared.
            OkHttpClient.Builder builder = new OkHttpClient.Builder()
                    .sslSocketFactory(sslSocketFactory, (X509TrustManager) trustAllCerts[0])
                    .connectTimeout(timeout, TimeUnit.SECONDS)
                    .readTimeout(timeout, TimeUnit.SECONDS)
                    .certificatePinner(certificatePinner)
                    .addInterceptor(logging);

            // The new client replaces any earlier one in the field, so later stopAllRequests and
            // setTimeout calls act on the most recent client.
            okHttpClient = builder.build();

            return okHttpClient;
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (KeyManagementException e) {
            e.printStackTrace();
        }
        // Null reaches the caller only when the SSL context cannot be created or initialised; the
        // exception is printed and not rethrown.
        return null;
    }

    /**
     * cancelAll cancels both queued and running calls on the dispatcher. The guard checks running
     * calls only, so when calls are queued but none is running, nothing is cancelled.
     */
    public void stopAllRequests() {
        if (okHttpClient != null && okHttpClient.dispatcher().runningCallsCount() > 0) {
            okHttpClient.dispatcher().cancelAll();
        }
    }

    /**
     * newBuilder keeps the old client's dispatcher and connection pool, so a later stopAllRequests
     * still reaches calls started on the earlier client. For example, setTimeout(30) gives a
     * client with 30-second read and connect timeouts.
     */
    public OkHttpClient setTimeout(int timeout) {
        okHttpClient = okHttpClient.newBuilder()
                .readTimeout(timeout, TimeUnit.SECONDS)
                .connectTimeout(timeout, TimeUnit.SECONDS)
                .build();
        return okHttpClient;
    }

    /**
     * Passing a null KeyStore makes the factory use the platform's default trust store. The first
     * X509TrustManager found is returned. This runs again on every check, so each handshake builds
     * a fresh factory.
     */
    private static X509TrustManager platformTrustManager() throws NoSuchAlgorithmException, KeyStoreException {
        TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        factory.init((KeyStore) null);
        for (TrustManager manager : factory.getTrustManagers()) {
            if (manager instanceof X509TrustManager) {
                return (X509TrustManager) manager;
            }
        }
        throw new NoSuchAlgorithmException("No X509TrustManager available");
    }

    // Trust manager that validates each certificate chain against the platform's default trust store
    final TrustManager[] trustAllCerts = new TrustManager[]{
            new X509TrustManager() {

                // If the platform manager cannot be built, the setup failure is wrapped as a
                // CertificateException, so the check fails instead of passing silently;
                // checkServerTrusted below does the same.
                @Override
                public void checkClientTrusted(final X509Certificate[] chain, final String authType) throws CertificateException {
                    try {
                        platformTrustManager().checkClientTrusted(chain, authType);
                    } catch (NoSuchAlgorithmException | KeyStoreException e) {
                        throw new CertificateException(e);
                    }
                }

                @Override
                public void checkServerTrusted(final X509Certificate[] chain, final String authType) throws CertificateException {
                    try {
                        platformTrustManager().checkServerTrusted(chain, authType);
                    } catch (NoSuchAlgorithmException | KeyStoreException e) {
                        throw new CertificateException(e);
                    }
                }

                // Unlike the two checks, a setup failure here gives an empty issuer array instead
                // of an exception.
                @Override
                public X509Certificate[] getAcceptedIssuers() {
                    try {
                        return platformTrustManager().getAcceptedIssuers();
                    } catch (NoSuchAlgorithmException | KeyStoreException e) {
                        return new X509Certificate[0];
                    }
                }
            }
    };

}
