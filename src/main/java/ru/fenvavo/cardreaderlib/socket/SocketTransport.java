package ru.fenvavo.cardreaderlib.socket;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;

/**
 * TCP exchange with the authorization host. Every message travels with a two-byte length
 * (high byte first) in front of it.
 */
public class SocketTransport {

    private static final int CONNECT_TIMEOUT_MS = 10000;
    private static final int READ_TIMEOUT_MS = 60000;

    private final String host;
    private final int port;
    private final int connectionAttempts;
    private Socket socket;

    public SocketTransport(String host, int port, int connectionAttempts) {
        this.host = host;
        this.port = port;
        this.connectionAttempts = connectionAttempts;
    }

    /**
     * Tries up to connectionAttempts times; the last failure is thrown.
     */
    public void connectWithServer() throws IOException {
        IOException lastError = null;
        for (int attempt = 0; attempt < Math.max(1, connectionAttempts); attempt++) {
            Socket candidate = new Socket();
            try {
                candidate.connect(new InetSocketAddress(host, port), CONNECT_TIMEOUT_MS);
                candidate.setSoTimeout(READ_TIMEOUT_MS);
                socket = candidate;
                return;
            } catch (IOException e) {
                candidate.close();
                lastError = e;
            }
        }
        throw lastError;
    }

    public void sendDataFromApps(byte[] data) throws IOException {
        DataOutputStream out = new DataOutputStream(socket.getOutputStream());
        out.writeShort(data.length);
        out.write(data);
        out.flush();
    }

    public byte[] receiveDataFromServer() throws IOException {
        DataInputStream in = new DataInputStream(socket.getInputStream());
        byte[] data = new byte[in.readUnsignedShort()];
        in.readFully(data);
        return data;
    }

    /**
     * Safe to call more than once and before any connection.
     */
    public void disConnectWithServer() {
        if (socket != null) {
            try {
                socket.close();
            } catch (IOException ignored) {
                // already closed
            }
            socket = null;
        }
    }
}
