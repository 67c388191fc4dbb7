/*
 * Builds a TLS socket factory that accepts a certificate chain if either the platform's default
 * trust store or a supplied key store accepts it. The constructor builds an SSLContext around one
 * combined trust manager and hands it to SimpleTLSSocketFactory, which does the socket setup,
 * protocol limits and host name check. The combined manager keeps the X509 trust managers of both
 * sources, platform ones first, and asks them in that order.
 */
package ru.fenvavo.basempos.activation.schemes;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * Socket factory for https that trusts the platform's certificates and, besides them, those of
 * the given key store.
 */
public class AdditionalKeyStoresSSLSocketFactory extends SimpleTLSSocketFactory {

    public AdditionalKeyStoresSSLSocketFactory(KeyStore keyStore) throws GeneralSecurityException {
        super(createContext(keyStore));
    }

    private static SSLContext createContext(KeyStore keyStore) throws GeneralSecurityException {
        SSLContext context = SSLContext.getInstance("TLS");
        // No key managers are passed, so no client certificate is offered. The null random source
        // makes the context use its default.
        context.init(null, new TrustManager[]{new AdditionalKeyStoresTrustManager(keyStore)}, null);
        return context;
    }

    /**
     * A chain is trusted when the platform's trust manager or the key store's accepts it.
     */
    private static class AdditionalKeyStoresTrustManager implements X509TrustManager {

        private final List<X509TrustManager> trustManagers = new ArrayList<>();

        AdditionalKeyStoresTrustManager(KeyStore keyStore) throws GeneralSecurityException {
            // Initialising a TrustManagerFactory with a null key store loads the platform's
            // default trust store, so the system managers go in before those of the given key
            // store.
            addTrustManagers(null);
            addTrustManagers(keyStore);
            // Both check methods depend on this list being non-empty: with at least one manager, a
            // rejected chain always leaves a non-null exception to rethrow.
            if (trustManagers.isEmpty()) {
                throw new GeneralSecurityException("No trust manager found");
            }
        }

        private void addTrustManagers(KeyStore keyStore) throws GeneralSecurityException {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init(keyStore);
            for (TrustManager trustManager : factory.getTrustManagers()) {
                if (trustManager instanceof X509TrustManager) {
                    trustManagers.add((X509TrustManager) trustManager);
                }
            }
        }

        @Override
        public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
            CertificateException last = null;
            for (X509TrustManager trustManager : trustManagers) {
                try {
                    trustManager.checkClientTrusted(chain, authType);
                    return;
                } catch (CertificateException e) {
                    last = e;
                }
            }
            throw last;
        }

        @Override
        public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
            // The first manager that returns without throwing accepts the chain. When every
            // manager rejects it, the exception from the last one tried is thrown.
            CertificateException last = null;
            for (X509TrustManager trustManager : trustManagers) {
                try {
                    trustManager.checkServerTrusted(chain, authType);
                    return;
                } catch (CertificateException e) {
                    last = e;
                }
            }
            throw last;
        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            // This is the union of every manager's issuers, platform ones first, and a certificate
            // present in both stores appears twice.
            List<X509Certificate> issuers = new ArrayList<>();
            for (X509TrustManager trustManager : trustManagers) {
                for (X509Certificate certificate : trustManager.getAcceptedIssuers()) {
                    issuers.add(certificate);
                }
            }
            return issuers.toArray(new X509Certificate[issuers.size()]);
        }
    }
}
