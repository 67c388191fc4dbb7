/*
 * Holds outgoing messages in a list and hands them out in order through a cursor, so a read
 * message stays in the list and can be replayed after goToHead resets the cursor. Each add call
 * notifies every subscribed observer, and clearQueue empties the list and resets the cursor
 * together.
 */
package ru.fenvavo.util.d200lib.messaging.impl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import ru.fenvavo.util.d200lib.messaging.MessageQueue;
import ru.fenvavo.util.d200lib.messaging.QueueStateObserver;

/**
 * Реализация очереди сообщений
 */
public class MessageQueueImpl implements MessageQueue<String> {

    private final List<String> messageQueue = new ArrayList<String>();

    /**
     * Index of the message getNextMessage returns next; it equals the list size once every message
     * has been read.
     */
    private AtomicInteger pointer = new AtomicInteger();

    private List<QueueStateObserver> observers = new ArrayList<QueueStateObserver>();

    @Override
    public void addMessage(String message) {
        messageQueue.add(message);
        for (QueueStateObserver observer : observers) {
            observer.onMessageAdded();
        }
    }

    @Override
    public void addMessages(String... messages) {
        messageQueue.addAll(Arrays.asList(messages));
        // Observers are notified once per call, not once per added message.
        for (QueueStateObserver observer : observers) {
            observer.onMessageAdded();
        }
    }

    @Override
    public String getNextMessage() {
        // Returns null when the queue is empty or fully read; otherwise returns the current
        // message and moves the cursor forward by one.
        return pointer.get() >= messageQueue.size() ? null : messageQueue.get(pointer.getAndIncrement());
    }

    @Override
    public String getLastMessage() {
        // Steps back to the message most recently returned by getNextMessage and then restores the
        // cursor; with the cursor at 0 the index is -1 and get throws IndexOutOfBoundsException.
        String lastMessage = messageQueue.get(pointer.decrementAndGet());
        pointer.incrementAndGet();
        return lastMessage;
    }

    @Override
    public void goToHead() {
        pointer.set(0);
    }

    @Override
    public void clearQueue() {
        messageQueue.clear();
        goToHead();
    }

    @Override
    public void subscribeObserver(QueueStateObserver observer) {
        observers.add(observer);
    }

    @Override
    public void removeObserver(QueueStateObserver observer) {
        observers.remove(observer);
    }
}
