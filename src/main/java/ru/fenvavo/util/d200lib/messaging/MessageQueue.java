/*
 * Holds outgoing messages: consumers read them in turn or read the last one again, and observers
 * learn of each addition.
 */
package ru.fenvavo.util.d200lib.messaging;

public interface MessageQueue<T> {

    void addMessage(T message);

    void addMessages(T... messages);

    T getNextMessage();

    T getLastMessage();

    void goToHead();

    void clearQueue();

    void subscribeObserver(QueueStateObserver observer);

    void removeObserver(QueueStateObserver observer);
}
