/*
 * Supplies TLS sockets to Apache HttpClient's connection scheme. It creates an SSLSocket or layers
 * one over an existing socket, and enables only the TLS-family protocols. It connects with the
 * timeouts from the HTTP parameters and checks the host name against the server certificate before
 * returning the socket. The public constructor uses the platform's default SSL socket factory,
 * while subclasses pass their own SSLContext.
 */
package ru.fenvavo.basempos.activation.schemes;

import org.apache.http.conn.scheme.LayeredSocketFactory;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.conn.ssl.X509HostnameVerifier;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;

/**
 * Socket factory for https over the platform's trust store: every TLS version the socket supports
 * is switched on and SSL is left off; the host name is checked against the certificate.
 */
public class SimpleTLSSocketFactory implements LayeredSocketFactory {

    private final javax.net.ssl.SSLSocketFactory socketFactory;
    private final X509HostnameVerifier hostnameVerifier = SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER;

    public SimpleTLSSocketFactory() {
        socketFactory = (javax.net.ssl.SSLSocketFactory) javax.net.ssl.SSLSocketFactory.getDefault();
    }

    protected SimpleTLSSocketFactory(SSLContext sslContext) {
        socketFactory = sslContext.getSocketFactory();
    }

    @Override
    public Socket createSocket() throws IOException {
        return enableTls((SSLSocket) socketFactory.createSocket());
    }

    @Override
    public Socket connectSocket(Socket socket, String host, int port, InetAddress localAddress, int localPort,
                                HttpParams params) throws IOException {
        SSLSocket sslSocket = (SSLSocket) (socket != null ? socket : createSocket());
        // Binding happens only when a local address or port is requested. A negative port becomes
        // 0, which lets the system pick one.
        if (localAddress != null || localPort > 0) {
            sslSocket.bind(new InetSocketAddress(localAddress, localPort < 0 ? 0 : localPort));
        }
        // The connect timeout applies here and the read timeout is set once connected. verify
        // comes last and throws an IOException on a name mismatch, so a mismatched socket is never
        // returned.
        sslSocket.connect(new InetSocketAddress(host, port), HttpConnectionParams.getConnectionTimeout(params));
        sslSocket.setSoTimeout(HttpConnectionParams.getSoTimeout(params));
        hostnameVerifier.verify(host, sslSocket);
        return sslSocket;
    }

    @Override
    public boolean isSecure(Socket socket) {
        return socket instanceof SSLSocket && !socket.isClosed();
    }

    @Override
    public Socket createSocket(Socket socket, String host, int port, boolean autoClose) throws IOException {
        // Wraps an already connected socket in TLS, applying the same protocol limit and host name
        // check as connectSocket.
        SSLSocket sslSocket = enableTls((SSLSocket) socketFactory.createSocket(socket, host, port, autoClose));
        hostnameVerifier.verify(host, sslSocket);
        return sslSocket;
    }

    private SSLSocket enableTls(SSLSocket socket) {
        List<String> protocols = new ArrayList<>();
        // Keeps the supported names that start with "TLS", so from SSLv3, TLSv1 and TLSv1.2 only
        // the two TLS entries stay enabled.
        for (String protocol : socket.getSupportedProtocols()) {
            if (protocol.startsWith("TLS")) {
                protocols.add(protocol);
            }
        }
        socket.setEnabledProtocols(protocols.toArray(new String[protocols.size()]));
        return socket;
    }
}
