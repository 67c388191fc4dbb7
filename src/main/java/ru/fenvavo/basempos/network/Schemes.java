/*
 * Chooses the Apache HttpClient connection scheme, plain HTTP on port 80 or HTTPS on port 443,
 * from the text of a service address.
 */
package ru.fenvavo.basempos.network;

import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.ssl.SSLSocketFactory;

/**
 * Class container for scheme helpers
 */
public class Schemes {

    private static Scheme createTrustingAllCertificatesSSLScheme() {
        return new Scheme("https", SSLSocketFactory.getSocketFactory(), 443);
    }

    private static Scheme createNonSSLScheme() {
        return new Scheme("http", PlainSocketFactory.getSocketFactory(), 80);
    }

    public static Scheme switchSSLScheme(String serviceAddress) {
        Scheme scheme = createNonSSLScheme();
        if (serviceAddress != null && serviceAddress.contains("https")) {
            scheme = createTrustingAllCertificatesSSLScheme();
        }
        return scheme;
    }
}
