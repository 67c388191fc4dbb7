/*
 * Callback for a message being added; MessageConsumerImpl sends pending frames from it.
 */
package ru.fenvavo.util.d200lib.messaging;

public interface QueueStateObserver {

    void onMessageAdded();
}
