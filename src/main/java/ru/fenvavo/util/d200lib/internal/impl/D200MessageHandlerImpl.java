/*
 * Reassembles checked blocks into whole messages and dispatches each one by its first byte.
 * Master-call messages go to a MasterCallResponseRouter built here, and all others go to the
 * shared CommandResponseRouter. Non-final blocks accumulate in bufferedData, which the final block
 * drains and clears so the next message starts empty. A NAK control byte makes the consumer resend
 * its last message.
 */
package ru.fenvavo.util.d200lib.internal.impl;

import android.util.Log;

import java.nio.Buffer;
import java.nio.ByteBuffer;

import ru.fenvavo.util.d200lib.enums.CommandType;
import ru.fenvavo.util.d200lib.enums.D200SpecialSymbol;
import ru.fenvavo.util.d200lib.internal.D200MessageHandler;
import ru.fenvavo.util.d200lib.internal.ReceiptHolder;
import ru.fenvavo.util.d200lib.internal.ResponseRouter;
import ru.fenvavo.util.d200lib.internal.impl.mastercall.MasterCallResponseRouter;
import ru.fenvavo.util.d200lib.messaging.MessageConsumer;
import ru.fenvavo.util.d200lib.messaging.MessagePreparer;
import ru.fenvavo.util.d200lib.util.StringUtils;

public class D200MessageHandlerImpl implements D200MessageHandler {

    private final MessageConsumer messageConsumer;
    private final ResponseRouter masterCallResponseRouter;
    private final ResponseRouter commandResponseRouter;

    private ByteBuffer bufferedData;

    public D200MessageHandlerImpl(MessagePreparer messagePreparer,
                                  MessageConsumer messageConsumer,
                                  CommandResponseRouter commandResponseRouter,
                                  ReceiptHolder receiptHolder) {
        this.messageConsumer = messageConsumer;
        masterCallResponseRouter = new MasterCallResponseRouter(messagePreparer, receiptHolder);
        this.commandResponseRouter = commandResponseRouter;
    }

    @Override
    public void handle(byte controlSymbol) {
        if (controlSymbol == D200SpecialSymbol.NAK.getCode()) {
            messageConsumer.repeatLastMessageSending();
        }
    }

    @Override
    public void handle(byte[] data, boolean lastBlockInMessage) {
        // A failure while building the log line is swallowed so it cannot stop the block from
        // being processed.
        try {
            Log.i("D200", "Decoded hex result: " + StringUtils.byteArrayToHexString(data));
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (!lastBlockInMessage) {
            if (bufferedData == null) {
                // Allocated on first use; a message longer than 1600 bytes makes put throw
                // BufferOverflowException.
                bufferedData = ByteBuffer.allocate(1600);
            }
            bufferedData.put(data, 0, data.length);
        } else {
            byte commandType;
            byte[] dataToProcess;
            if (bufferedData != null) {
                bufferedData.put(data, 0, data.length);
                commandType = bufferedData.get(0);

                // position() is the number of bytes written. flip sets the limit there and rewinds
                // to zero, so get copies exactly those bytes. The cast makes the call bind to
                // Buffer.flip(), which every runtime has.
                dataToProcess = new byte[bufferedData.position()];
                ((Buffer) bufferedData).flip();
                bufferedData.get(dataToProcess, 0, dataToProcess.length);
                bufferedData = null;
            } else {
                commandType = data[0];
                dataToProcess = data;
            }
            if (commandType == CommandType.MASTERCALL.getCode()) {
                masterCallResponseRouter.handle(dataToProcess);
            } else {
                commandResponseRouter.handle(dataToProcess);
            }
        }
    }
}
