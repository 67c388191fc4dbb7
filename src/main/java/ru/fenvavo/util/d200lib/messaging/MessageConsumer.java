package ru.fenvavo.util.d200lib.messaging;

import ru.fenvavo.util.d200lib.WorkingThread;

/**
 * Забирает подготовленные рамки из очереди и отправляет их на терминал
 */
public interface MessageConsumer<T> {

    void setMessageQueue(MessageQueue<T> messageQueue);

    void setWorkingThread(WorkingThread workingThread);

    void repeatLastMessageSending();
}
