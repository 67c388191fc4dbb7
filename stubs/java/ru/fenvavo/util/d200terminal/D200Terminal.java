/* Stand-in for the D200 payment terminal (a device, not available here): it speaks the terminal's
 * framed protocol (STX '#' Base64(number, length, data, CRC16) ETX) on the Bluetooth channel,
 * answers the information request, runs payments, refunds, reversal of the last payment,
 * reconciliation and the terminal-id request itself, prints its receipt through printer master
 * calls and returns the result. Card data come from the presented card (ru.fenvavo.stubs.PresentedCard)
 * and the amount of the request. attach(socket) connects it to a Robolectric-shadowed BluetoothSocket;
 * its batch and counter are the terminal's, kept from one socket to the next. */
package ru.fenvavo.util.d200terminal;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import android.util.Base64;

import ru.fenvavo.stubs.PresentedCard;
import ru.fenvavo.util.d200lib.util.Crc16;

public class D200Terminal {

    private static final byte STX = 0x02, ETX = 0x03, EOT = 0x04, ACK = 0x06, BEL = 0x07, NAK = 0x15, MARK = '#';
    private static final byte GET_INFO = 0x50, TRANSACTION = 0x6D, MASTERCALL = (byte) 0xA0;
    private static final byte OP_PAYMENT = 0x01, OP_REFUND = 0x03, OP_RECONCILIATION = 0x07, OP_REVERSE_LAST = 0x0d, OP_TERMINAL_ID = (byte) 0x99;
    private static final byte PRINTER = 0x03, PRINTER_OPEN = 0x01, PRINTER_PRINT = 0x02, PRINTER_CLOSE = 0x03;
    private static final int RESULT_LENGTH = 214;
    private static final int DECLINED_EXPIRED_CARD = 4101;
    private static final int NO_OPERATION_TO_REVERSE = 4100;
    private static final int FRAME_BODY_MAX_LENGTH = 180;
    private static final long LINK_SETUP_MILLIS = 500;
    private static final Charset CP866 = Charset.forName("IBM866");
    private static final String TERMINAL_NUMBER = "10200001";
    private static final String SERIAL_NUMBER = "D200SN000001";
    private static final String SOFTWARE_VERSION = "D200 1.0";

    private final InputStream fromPhone;
    private final OutputStream toPhone;
    private final BlockingQueue<byte[]> messages = new LinkedBlockingQueue<>();
    private final Object sendLock = new Object();
    private byte[] lastFrame = new byte[0];
    private volatile boolean running;
    private Thread readerThread;
    private Thread workerThread;

    private static int operationCounter;
    private static int batchCount;
    private static long batchSum;
    private static byte[] lastPayment;
    private static long lastPaymentAmount;

    public D200Terminal(InputStream fromPhone, OutputStream toPhone) {
        this.fromPhone = fromPhone;
        this.toPhone = toPhone;
    }

    /** Serves the phone's end of a Robolectric-shadowed BluetoothSocket. */
    public static D200Terminal attach(Object bluetoothSocket) throws Exception {
        Object shadow = Class.forName("org.robolectric.shadow.api.Shadow").getMethod("extract", Object.class).invoke(null, bluetoothSocket);
        OutputStream toPhone = (OutputStream) shadow.getClass().getMethod("getInputStreamFeeder").invoke(shadow);
        InputStream fromPhone = (InputStream) shadow.getClass().getMethod("getOutputStreamSink").invoke(shadow);
        D200Terminal terminal = new D200Terminal(fromPhone, toPhone);
        terminal.start();
        return terminal;
    }

    public void start() {
        running = true;
        readerThread = new Thread(this::readLoop, "D200Terminal-reader");
        workerThread = new Thread(this::workLoop, "D200Terminal-worker");
        readerThread.setDaemon(true);
        workerThread.setDaemon(true);
        readerThread.start();
        workerThread.start();
    }

    public void stop() {
        running = false;
        readerThread.interrupt();
        workerThread.interrupt();
    }

    private void readLoop() {
        // the Bluetooth link takes a moment to come up: the terminal answers the phone's first bytes after it
        sleep(LINK_SETUP_MILLIS);
        ByteArrayOutputStream frame = null;
        ByteArrayOutputStream message = new ByteArrayOutputStream();
        while (running) {
            int value;
            try {
                value = fromPhone.read();
            } catch (IOException e) {
                // a piped channel reports a finished writer thread; wait for the next writer
                sleep(100);
                continue;
            }
            if (value < 0) {
                return;
            }
            byte b = (byte) value;
            if (b == STX) {
                frame = new ByteArrayOutputStream();
            } else if (b == ETX && frame != null) {
                byte[] raw = Base64.decode(frame.toString().substring(1), Base64.DEFAULT);
                frame = null;
                byte[] body = Arrays.copyOfRange(raw, 2, raw.length - 2);
                boolean valid = raw.length >= 4 && (raw[1] & 0xff) == body.length
                        && Arrays.equals(Crc16.calculateAsBytes(Arrays.copyOf(raw, raw.length - 2)), Arrays.copyOfRange(raw, raw.length - 2, raw.length));
                if (!valid) {
                    write(new byte[]{NAK});
                    continue;
                }
                message.write(body, 0, body.length);
                if (raw[0] < 0) {
                    write(new byte[]{raw[0] % 2 == 0 ? ACK : BEL});
                } else {
                    write(new byte[]{EOT});
                    messages.add(message.toByteArray());
                    message = new ByteArrayOutputStream();
                }
            } else if (frame != null) {
                frame.write(b);
            } else if (b == NAK) {
                synchronized (sendLock) {
                    write(lastFrame);
                }
            }
        }
    }

    private void workLoop() {
        while (running) {
            byte[] message;
            try {
                message = messages.take();
            } catch (InterruptedException e) {
                return;
            }
            if (message[0] == GET_INFO) {
                send(concat(header(GET_INFO, 33, message), text(SERIAL_NUMBER, 12), text(SOFTWARE_VERSION, 12), text(TERMINAL_NUMBER, 9)));
            } else if (message[0] == TRANSACTION) {
                transaction(message);
            }
        }
    }

    private void transaction(byte[] request) {
        long amount = littleEndian(request, 7, 4) & 0xffffffffL;
        byte operation = request[13];
        int requestId = (int) littleEndian(request, 54, 4);
        byte[] result = new byte[RESULT_LENGTH];
        System.arraycopy(header(TRANSACTION, RESULT_LENGTH - 7, request), 0, result, 0, 7);
        Date now = new Date();
        put(result, 92, Integer.parseInt(new SimpleDateFormat("yyyyMMdd", Locale.US).format(now)));
        put(result, 96, Integer.parseInt(new SimpleDateFormat("HHmmss", Locale.US).format(now)));
        put(result, 195, requestId);
        System.arraycopy(text(TERMINAL_NUMBER, 9), 0, result, 101, 9);
        int resultCode = 0;
        String title;
        switch (operation) {
            case OP_PAYMENT:
            case OP_REFUND:
                title = operation == OP_PAYMENT ? "ОПЛАТА" : "ВОЗВРАТ";
                if (isExpired()) {
                    resultCode = DECLINED_EXPIRED_CARD;
                    System.arraycopy(text("ИСТЕК СРОК ДЕЙСТВИЯ КАРТЫ", 32), 0, result, 60, 32);
                }
                fillCard(result, resultCode == 0);
                if (resultCode == 0) {
                    batchCount++;
                    batchSum += operation == OP_PAYMENT ? amount : -amount;
                    if (operation == OP_PAYMENT) {
                        lastPayment = result;
                        lastPaymentAmount = amount;
                    }
                }
                break;
            case OP_REVERSE_LAST:
                title = "ОТМЕНА";
                if (lastPayment == null) {
                    resultCode = NO_OPERATION_TO_REVERSE;
                    System.arraycopy(text("НЕТ ОПЕРАЦИИ ДЛЯ ОТМЕНЫ", 32), 0, result, 60, 32);
                } else {
                    System.arraycopy(lastPayment, 9, result, 9, 51);
                    System.arraycopy(lastPayment, 110, result, 110, 52);
                    System.arraycopy(lastPayment, 210, result, 210, 4);
                    amount = lastPaymentAmount;
                    batchCount++;
                    batchSum -= amount;
                    lastPayment = null;
                }
                break;
            case OP_RECONCILIATION:
                title = "СВЕРКА ИТОГОВ";
                amount = batchSum;
                printReceipt(title, new String[]{"ОПЕРАЦИЙ: " + batchCount, String.format(Locale.US, "ИТОГО: %d.%02d", amount / 100, Math.abs(amount % 100))});
                batchCount = 0;
                batchSum = 0;
                send(result);
                return;
            case OP_TERMINAL_ID:
                send(result);
                return;
            default:
                title = "СЕРВИСНОЕ МЕНЮ";
                break;
        }
        result[7] = (byte) resultCode;
        result[8] = (byte) (resultCode >> 8);
        String status = resultCode == 0 ? "ОДОБРЕНО" : "ОТКАЗАНО";
        printReceipt(title, new String[]{
                "ТЕРМИНАЛ: " + TERMINAL_NUMBER,
                String.format(Locale.US, "СУММА: %d.%02d RUB", amount / 100, amount % 100),
                "КАРТА: " + field(result, 34, 20),
                "КОД АВТ.: " + field(result, 9, 7),
                "RRN: " + field(result, 16, 13),
                status});
        send(result);
    }

    private void fillCard(byte[] result, boolean approved) {
        String pan = PresentedCard.getPan();
        String expiry = PresentedCard.getExpiry();
        operationCounter++;
        if (approved) {
            int authCode = Math.abs((pan + operationCounter + System.currentTimeMillis()).hashCode()) % 1000000;
            System.arraycopy(text(String.format(Locale.US, "%06d", authCode), 7), 0, result, 9, 7);
            System.arraycopy(text(new SimpleDateFormat("yyDDDHH", Locale.US).format(new Date()) + String.format(Locale.US, "%05d", operationCounter), 13), 0, result, 16, 13);
        }
        System.arraycopy(text(String.format(Locale.US, "%04d", operationCounter), 5), 0, result, 29, 5);
        System.arraycopy(text(pan.substring(0, 6) + "******".substring(0, Math.max(0, pan.length() - 10)) + pan.substring(pan.length() - 4), 20), 0, result, 34, 20);
        System.arraycopy(text(expiry.substring(2, 4) + "/" + expiry.substring(0, 2), 6), 0, result, 54, 6);
        System.arraycopy(text(paymentSystem(pan), 32), 0, result, 110, 32);
        try {
            System.arraycopy(MessageDigest.getInstance("SHA-1").digest(pan.getBytes(CP866)), 0, result, 142, 20);
        } catch (Exception ignored) {
            // SHA-1 is always present
        }
        boolean chip = PresentedCard.getServiceCode().startsWith("2") || PresentedCard.getServiceCode().startsWith("6");
        put(result, 210, chip ? 0x00010002 : 0x00000000);
    }

    private void printReceipt(String title, String[] lines) {
        masterCall(PRINTER_OPEN, new byte[0]);
        masterCall(PRINTER_PRINT, title.getBytes(CP866));
        for (String line : lines) {
            masterCall(PRINTER_PRINT, line.getBytes(CP866));
        }
        masterCall(PRINTER_CLOSE, new byte[0]);
    }

    /** Sends one printer master call and waits for the phone's answer. */
    private void masterCall(byte instruction, byte[] data) {
        byte[] body = concat(new byte[]{PRINTER, instruction}, data);
        send(concat(new byte[]{MASTERCALL, (byte) body.length, (byte) (body.length >> 8)}, body));
        try {
            messages.poll(10, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    private boolean isExpired() {
        String expiry = PresentedCard.getExpiry();
        return expiry.compareTo(new SimpleDateFormat("yyMM", Locale.US).format(new Date())) < 0;
    }

    private static String paymentSystem(String pan) {
        if (pan.startsWith("4")) {
            return "VISA";
        } else if (pan.startsWith("220")) {
            return "MIR";
        } else if (pan.startsWith("5") || pan.startsWith("2")) {
            return "MASTERCARD";
        }
        return "CARD";
    }

    /**
     * Splits a message into frames as the phone's frame receiver expects: a lone frame is numbered
     * 0; otherwise the frames are numbered 0x80, 0x81, ... and the last one carries its index with
     * the high bit cleared.
     */
    private void send(byte[] message) {
        synchronized (sendLock) {
            int count = (message.length + FRAME_BODY_MAX_LENGTH - 1) / FRAME_BODY_MAX_LENGTH;
            for (int i = 0; i < count; i++) {
                byte number = count == 1 ? 0 : (i < count - 1 ? (byte) (0x80 + i) : (byte) i);
                byte[] data = Arrays.copyOfRange(message, i * FRAME_BODY_MAX_LENGTH, Math.min(message.length, (i + 1) * FRAME_BODY_MAX_LENGTH));
                byte[] body = concat(new byte[]{number, (byte) data.length}, data);
                String encoded = Base64.encodeToString(concat(body, Crc16.calculateAsBytes(body)), Base64.NO_WRAP);
                lastFrame = concat(new byte[]{STX, MARK}, encoded.getBytes(Charset.forName("US-ASCII")), new byte[]{ETX});
                write(lastFrame);
            }
        }
    }

    private synchronized void write(byte[] data) {
        try {
            toPhone.write(data);
            toPhone.flush();
        } catch (IOException e) {
            running = false;
        }
    }

    private static byte[] header(byte command, int bodyLength, byte[] request) {
        return new byte[]{command, (byte) bodyLength, (byte) (bodyLength >> 8), request[3], request[4], request[5], request[6]};
    }

    private static byte[] text(String value, int length) {
        return Arrays.copyOf(value.getBytes(CP866), length);
    }

    private static String field(byte[] data, int index, int length) {
        return new String(data, index, length, CP866).trim();
    }

    private static long littleEndian(byte[] data, int index, int length) {
        long value = 0;
        for (int i = length - 1; i >= 0; i--) {
            value = (value << 8) | (data[index + i] & 0xff);
        }
        return value;
    }

    private static void put(byte[] data, int index, int value) {
        for (int i = 0; i < 4; i++) {
            data[index + i] = (byte) (value >>> (8 * i));
        }
    }

    private static byte[] concat(byte[]... parts) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (byte[] part : parts) {
            out.write(part, 0, part.length);
        }
        return out.toByteArray();
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
