package ru.fenvavo.basempos.activation.schemes;

import org.apache.http.conn.ssl.SSLContexts;
import org.apache.http.conn.ssl.SSLSocketFactory;

import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.SSLSocket;

/**
 * SSL socket factory over the platform's trust store that speaks every TLS version the socket
 * supports and no SSL.
 */
public class SimpleTLSSocketFactory extends SSLSocketFactory {

    public SimpleTLSSocketFactory() {
        super(SSLContexts.createDefault(), BROWSER_COMPATIBLE_HOSTNAME_VERIFIER);
    }

    @Override
    protected void prepareSocket(SSLSocket socket) {
        List<String> protocols = new ArrayList<>();
        for (String protocol : socket.getSupportedProtocols()) {
            if (protocol.startsWith("TLS")) {
                protocols.add(protocol);
            }
        }
        socket.setEnabledProtocols(protocols.toArray(new String[protocols.size()]));
    }
}
