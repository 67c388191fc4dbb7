/*
 * Drains the queue into the working thread whenever either becomes available or a message arrives.
 * Every public method is synchronized on the consumer, so only one drain or resend writes at a
 * time and frames keep queue order.
 */
package ru.fenvavo.util.d200lib.messaging.impl;

import java.nio.charset.Charset;

import ru.fenvavo.util.d200lib.WorkingThread;
import ru.fenvavo.util.d200lib.messaging.MessageConsumer;
import ru.fenvavo.util.d200lib.messaging.MessageQueue;
import ru.fenvavo.util.d200lib.messaging.QueueStateObserver;

/**
 * Sends every frame added to the queue through the working thread, in order. Frames added before
 * the connection is up wait in the queue until the working thread is set.
 */
public class MessageConsumerImpl implements MessageConsumer<String>, QueueStateObserver {

    /**
     * ISO-8859-1 maps each char from 0 to 255 to exactly one byte, so a frame built as a String
     * goes out byte for byte.
     */
    private static final Charset FRAME_CHARSET = Charset.forName("ISO-8859-1");

    private MessageQueue<String> messageQueue;
    private WorkingThread workingThread;

    @Override
    public synchronized void setMessageQueue(MessageQueue<String> messageQueue) {
        this.messageQueue = messageQueue;
    }

    @Override
    public synchronized void setWorkingThread(WorkingThread workingThread) {
        this.workingThread = workingThread;
        // Frames queued while no thread was set are written here, as soon as the thread arrives.
        sendPendingMessages();
    }

    @Override
    public synchronized void repeatLastMessageSending() {
        if (workingThread != null && messageQueue != null) {
            // Resends the queue's last message without advancing the queue; nothing happens until
            // both the queue and the thread are set.
            workingThread.write(messageQueue.getLastMessage().getBytes(FRAME_CHARSET));
        }
    }

    @Override
    public synchronized void onMessageAdded() {
        sendPendingMessages();
    }

    /**
     * Callers hold the lock. The loop ends only when getNextMessage returns null, so a message
     * added during the drain is sent in the same pass.
     */
    private void sendPendingMessages() {
        if (workingThread == null || messageQueue == null) {
            return;
        }
        String message;
        while ((message = messageQueue.getNextMessage()) != null) {
            workingThread.write(message.getBytes(FRAME_CHARSET));
        }
    }
}
