/*
 * Reads the device's byte stream on its own thread, cuts out the text between STX and ETX markers,
 * Base64-decodes it and passes it to a frame receiver, which decides which control symbol to
 * answer with and what payload goes on to the message handler. NAK bytes are forwarded to the
 * handler directly, and ACK, BEL and the new-protocol mark are ignored. The write methods send
 * data back over the same socket output stream.
 */
package ru.fenvavo.util.d200lib;

import android.util.Base64;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import ru.fenvavo.util.d200lib.enums.D200SpecialSymbol;
import ru.fenvavo.util.d200lib.internal.D200FrameReceiver;
import ru.fenvavo.util.d200lib.internal.D200MessageHandler;
import ru.fenvavo.util.d200lib.internal.FrameReceivingResult;
import ru.fenvavo.util.d200lib.internal.impl.D200FrameReceiverImpl;

public class WorkingThread extends Thread {
    private final D200FrameReceiver frameReceiver = new D200FrameReceiverImpl();
    private final InputStream in;
    private final OutputStream out;
    private final D200MessageHandler messageHandler;

    public WorkingThread(InputStream in, OutputStream out, D200MessageHandler messageHandler) {
        this.in = in;
        this.out = out;
        this.messageHandler = messageHandler;
    }

    @Override
    public void run() {
        byte receivedByte;
        // Bytes are collected only after an STX; anything before it, and a stray ETX, is
        // discarded.
        boolean startReceiving = false;
        StringBuilder buffer = new StringBuilder();
        // The loop ends on interrupt, on end of stream (-1) or on any IOException, such as one
        // raised if closeConnection closes the stream under a blocked read.
        while (!isInterrupted()) {
            try {
                int readValue = in.read();
                // The int is narrowed to a byte only for comparison with the symbol codes; -1 is
                // tested on the original int because a data byte 0xFF also narrows to -1.
                receivedByte = (byte) readValue;
                if (-1 != readValue) {
                    if (receivedByte == D200SpecialSymbol.NAK.getCode()) {
                        messageHandler.handle(receivedByte);
                    } else if (receivedByte == D200SpecialSymbol.STX.getCode()) {
                        startReceiving = true;
                    } else if (receivedByte == D200SpecialSymbol.ETX.getCode()) {
                        if (startReceiving) {
                            onDataReceived(buffer.toString());
                            buffer = new StringBuilder();
                            startReceiving = false;
                        }
                    } else if (receivedByte != D200SpecialSymbol.ACK.getCode()
                            && receivedByte != D200SpecialSymbol.BEL.getCode()
                            && receivedByte != D200SpecialSymbol.NEW_PROTOCOL_MARK.getCode()) {
                        if (startReceiving) {
                            buffer.append((char) receivedByte);
                        }
                    }
                } else {
                    break;
                }
            } catch (IOException e) {
                break;
            }
        }
    }

    private void onDataReceived(String result) {
        byte[] byteMessage = Base64.decode(result, Base64.DEFAULT);
        FrameReceivingResult frameReceivingResult = frameReceiver.receiveFrame(byteMessage);
        Log.i("D200", "Send control symbol - " + D200SpecialSymbol.getByCode(frameReceivingResult.getDataToSendBack()).name());
        // The control answer is written before the payload is handled, so the device gets its
        // reply even if handling takes long.
        write(frameReceivingResult.getDataToSendBack());
        if (frameReceivingResult.getDataToProcess() != null) {
            messageHandler.handle(frameReceivingResult.getDataToProcess(), frameReceivingResult.isLastFrameInMessage());
        }
    }

    /**
     * Write failures are only printed; callers get no signal that the bytes were not sent.
     */
    public void write(byte[] message) {
        try {
            out.write(message);
            out.flush();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void write(byte specialSymbol) {
        try {
            out.write(specialSymbol);
            out.flush();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void closeConnection() {
        if (in != null) {
            try {
                in.close();
            } catch (IOException ignored) {
            }
        }
        if (out != null) {
            try {
                out.close();
            } catch (IOException ignored) {
            }
        }
    }
}
