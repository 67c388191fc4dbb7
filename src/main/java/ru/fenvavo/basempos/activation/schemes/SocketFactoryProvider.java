/*
 * Builds Apache HttpClient socket factories: a plain one backed by SimpleTLSSocketFactory, and one
 * built around a given KeyStore that falls back to the library's default SSL factory if its
 * construction throws.
 */
package ru.fenvavo.basempos.activation.schemes;

import java.security.KeyStore;

import org.apache.http.conn.scheme.SocketFactory;
import org.apache.http.conn.ssl.SSLSocketFactory;

public class SocketFactoryProvider {

    @SuppressWarnings("all")
    public SocketFactory createEasyFactory() {
        return new SimpleTLSSocketFactory();
    }

    public SocketFactory createKeyStoreFactory(KeyStore keyStore) {
        try {
            return new AdditionalKeyStoresSSLSocketFactory(keyStore);
        } catch (Exception e) {
            e.printStackTrace();
            return SSLSocketFactory.getSocketFactory();
        }
    }
}
