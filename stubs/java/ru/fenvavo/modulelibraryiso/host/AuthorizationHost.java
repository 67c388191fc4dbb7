/* Stand-in for the OrangeRoam authorization host (not reachable here): a small TCP server on this
 * machine (port: system property orangeroam.port, default 8011) that answers ISO 8583 (1993)
 * authorization requests (1200, two-byte length before each message) with 1210 responses decided
 * from the request: an expired card (field 14) is declined with action code 101, a request without
 * amount with 110, anything else approved (000) with an authorization code and RRN of its own. */
package ru.fenvavo.modulelibraryiso.host;

import com.solab.iso8583.IsoType;
import com.solab.iso8583.parse.FieldParseInfo;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import ru.fenvavo.modulelibraryiso.IsoMessage;
import ru.fenvavo.modulelibraryiso.MessageFactory;

public class AuthorizationHost implements AutoCloseable {

    private static final int AUTHORIZATION = 0x1200;
    private static final String ENCODING = "UTF-8";

    private final ServerSocket serverSocket;
    private final MessageFactory<IsoMessage> messageFactory = new MessageFactory<>();
    private final AtomicInteger counter = new AtomicInteger();

    public AuthorizationHost() throws IOException {
        this(Integer.getInteger("orangeroam.port", 8011));
    }

    public AuthorizationHost(int port) throws IOException {
        serverSocket = new ServerSocket(port);
        messageFactory.setCharacterEncoding(ENCODING);
        Map<Integer, FieldParseInfo> request = new HashMap<>();
        request.put(2, FieldParseInfo.getInstance(IsoType.LLVAR, 0, ENCODING, false));
        request.put(3, FieldParseInfo.getInstance(IsoType.NUMERIC, 6, ENCODING, false));
        request.put(4, FieldParseInfo.getInstance(IsoType.NUMERIC, 12, ENCODING, false));
        request.put(11, FieldParseInfo.getInstance(IsoType.NUMERIC, 6, ENCODING, false));
        request.put(12, FieldParseInfo.getInstance(IsoType.NUMERIC, 12, ENCODING, false));
        request.put(14, FieldParseInfo.getInstance(IsoType.NUMERIC, 4, ENCODING, false));
        request.put(35, FieldParseInfo.getInstance(IsoType.LLVAR, 0, ENCODING, false));
        request.put(42, FieldParseInfo.getInstance(IsoType.LLVAR, 0, ENCODING, false));
        request.put(45, FieldParseInfo.getInstance(IsoType.LLVAR, 0, ENCODING, false));
        request.put(49, FieldParseInfo.getInstance(IsoType.NUMERIC, 3, ENCODING, false));
        request.put(52, FieldParseInfo.getInstance(IsoType.LLVAR, 0, ENCODING, false));
        request.put(53, FieldParseInfo.getInstance(IsoType.LLVAR, 0, ENCODING, false));
        request.put(55, FieldParseInfo.getInstance(IsoType.LLLVAR, 0, ENCODING, false));
        messageFactory.setParseMap(AUTHORIZATION, request);
        Thread thread = new Thread(this::serve, "AuthorizationHost");
        thread.setDaemon(true);
        thread.start();
    }

    public int getPort() {
        return serverSocket.getLocalPort();
    }

    private void serve() {
        while (!serverSocket.isClosed()) {
            try (Socket socket = serverSocket.accept()) {
                DataInputStream in = new DataInputStream(socket.getInputStream());
                byte[] data = new byte[in.readUnsignedShort()];
                in.readFully(data);
                byte[] answer = answer(messageFactory.parseMessage(data, 0)).writeData();
                DataOutputStream out = new DataOutputStream(socket.getOutputStream());
                out.writeShort(answer.length);
                out.write(answer);
                out.flush();
            } catch (Exception e) {
                if (serverSocket.isClosed()) {
                    return;
                }
            }
        }
    }

    private IsoMessage answer(IsoMessage request) {
        IsoMessage response = messageFactory.createResponse(request);
        // card data is not echoed back
        response.removeFields(14, 35, 42, 45, 52, 53, 55);
        String actionCode = "000";
        Object expiry = request.getObjectValue(14);
        Object amount = request.getObjectValue(4);
        if (expiry != null && expiry.toString().compareTo(new SimpleDateFormat("yyMM", Locale.US).format(new Date())) < 0) {
            actionCode = "101";
        } else if (amount == null || Long.parseLong(amount.toString()) <= 0) {
            actionCode = "110";
        }
        int number = counter.incrementAndGet();
        response.setValue(37, new SimpleDateFormat("yyDDDHH", Locale.US).format(new Date()) + String.format(Locale.US, "%05d", number), IsoType.ALPHA, 12);
        if ("000".equals(actionCode)) {
            String seed = String.valueOf((Object) request.getObjectValue(2)) + amount + number;
            response.setValue(38, String.format(Locale.US, "%06d", Math.abs(seed.hashCode()) % 1000000), IsoType.ALPHA, 6);
        }
        response.setValue(39, actionCode, IsoType.NUMERIC, 3);
        response.setValue(41, "ORP75001", IsoType.ALPHA, 8);
        return response;
    }

    @Override
    public void close() throws IOException {
        serverSocket.close();
    }
}
