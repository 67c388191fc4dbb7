/*
 * Builds and owns the D200 messaging stack and exposes connect, disconnect and two commands to the
 * app. init wires the pieces: a message queue is read and observed by the consumer, the preparer
 * writes into that queue, a shared ReceiptHolder ties the response router to the message handler,
 * and the connection manager later hands the started WorkingThread back through
 * onWorkingThreadCreated. Commands go through a single Invoker, so only one runs at a time.
 */
package ru.fenvavo.util.d200lib;

import android.bluetooth.BluetoothDevice;

import ru.fenvavo.util.d200lib.command.Command;
import ru.fenvavo.util.d200lib.command.GetInformationCommand;
import ru.fenvavo.util.d200lib.command.Invoker;
import ru.fenvavo.util.d200lib.command.StartTransactionCommand;
import ru.fenvavo.util.d200lib.dto.TransactionInputData;
import ru.fenvavo.util.d200lib.internal.D200MessageHandler;
import ru.fenvavo.util.d200lib.internal.InternalD200CallbackReceiver;
import ru.fenvavo.util.d200lib.internal.ReceiptHolder;
import ru.fenvavo.util.d200lib.internal.impl.CommandResponseRouter;
import ru.fenvavo.util.d200lib.internal.impl.D200MessageHandlerImpl;
import ru.fenvavo.util.d200lib.internal.impl.InternalD200CallbackReceiverImpl;
import ru.fenvavo.util.d200lib.messaging.MessageConsumer;
import ru.fenvavo.util.d200lib.messaging.MessagePreparer;
import ru.fenvavo.util.d200lib.messaging.MessageQueue;
import ru.fenvavo.util.d200lib.messaging.QueueStateObserver;
import ru.fenvavo.util.d200lib.messaging.impl.MessageConsumerImpl;
import ru.fenvavo.util.d200lib.messaging.impl.MessageQueueImpl;

public class D200Controller {
    private final Invoker invoker = new Invoker();
    private InternalD200CallbackReceiver internalD200CallbackReceiver;
    private ExternalD200CallbackReceiver externalD200CallbackReceiver;
    private MessagePreparer messagePreparer;
    private MessageConsumer<String> messageConsumer;
    private D200MessageHandler messageHandler;
    private CommandResponseRouter commandResponseRouter;
    private ConnectionManagerImpl connectionManager;

    /**
     * A null receiver is rejected here because init builds every callback path from it.
     */
    public D200Controller(ExternalD200CallbackReceiver externalD200CallbackReceiver) {
        if (externalD200CallbackReceiver != null) {
            this.externalD200CallbackReceiver = externalD200CallbackReceiver;
        } else {
            throw new IllegalArgumentException("External callback receiver required!");
        }
    }

    /**
     * Needs init to have run, since it forwards the new receiver to the internal receiver and
     * connection manager created there.
     */
    public void setExternalD200CallbackReceiver(ExternalD200CallbackReceiver externalD200CallbackReceiver) {
        this.externalD200CallbackReceiver = externalD200CallbackReceiver;
        internalD200CallbackReceiver.setExternalCallbackReceiver(externalD200CallbackReceiver);
        connectionManager.setCallbackReceiver(externalD200CallbackReceiver);
    }

    /**
     * Must be called before any other method; until then the manager, preparer, router and handler
     * fields are null.
     */
    public void init() {
        internalD200CallbackReceiver = new InternalD200CallbackReceiverImpl(invoker, externalD200CallbackReceiver);
        connectionManager = new ConnectionManagerImpl(this, externalD200CallbackReceiver);
        messageConsumer = new MessageConsumerImpl();
        MessageQueue<String> messageQueue = new MessageQueueImpl();
        messageQueue.subscribeObserver((QueueStateObserver) messageConsumer);
        messageConsumer.setMessageQueue(messageQueue);
        this.messagePreparer = new MessagePreparer(messageQueue);
        ReceiptHolder receiptHolder = new ReceiptHolder();
        commandResponseRouter = new CommandResponseRouter(internalD200CallbackReceiver, receiptHolder);
        messageHandler = new D200MessageHandlerImpl(messagePreparer, messageConsumer, commandResponseRouter, receiptHolder);
    }

    D200MessageHandler getMessageHandler() {
        return messageHandler;
    }

    void onWorkingThreadCreated(WorkingThread workingThread) {
        messageConsumer.setWorkingThread(workingThread);
    }

    public void connect(BluetoothDevice device) {
        connectionManager.connect(device);
    }

    public void disconnect() {
        connectionManager.disconnect();
    }

    public void getInformation() {
        executeCommand(new GetInformationCommand(messagePreparer, commandResponseRouter));
    }

    public void makeTransaction(TransactionInputData data) {
        executeCommand(new StartTransactionCommand(data, messagePreparer, commandResponseRouter));
    }

    /**
     * Called from ConnectionManagerImpl's disconnect, this releases the invoker's busy state so
     * commands can run again after a reconnect.
     */
    public void clearExecutionMark() {
        invoker.executionCompleted();
    }

    /**
     * Commands issued while disconnected or while invoker.isExecuting() is still true are dropped
     * with no callback; for example a second getInformation during the first does nothing.
     */
    private void executeCommand(Command command) {
        if (connectionManager.isConnected() && !invoker.isExecuting()) {
            invoker.execute(command);
        }
    }
}
