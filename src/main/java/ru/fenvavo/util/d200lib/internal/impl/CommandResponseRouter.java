/*
 * Hands a complete command response to a handling strategy chosen by the command type set
 * beforehand. setCommandToProcessType must be called before handle. Each handle call then builds a
 * fresh strategy for that type and passes it the response bytes. Each strategy gets the shared
 * callback receiver, and the transaction strategy also gets the receipt holder.
 */
package ru.fenvavo.util.d200lib.internal.impl;

import ru.fenvavo.util.d200lib.enums.CommandType;
import ru.fenvavo.util.d200lib.internal.InternalD200CallbackReceiver;
import ru.fenvavo.util.d200lib.internal.ReceiptHolder;
import ru.fenvavo.util.d200lib.internal.ResponseRouter;
import ru.fenvavo.util.d200lib.internal.impl.command.CommandResponseHandlingStrategy;
import ru.fenvavo.util.d200lib.internal.impl.command.GetReadyResponseHandlingStrategy;
import ru.fenvavo.util.d200lib.internal.impl.command.TransactionResponseHandlingStrategy;

public class CommandResponseRouter implements ResponseRouter {

    /**
     * Volatile, so a type set on one thread is seen by the thread that delivers the response.
     */
    private volatile CommandType commandToProcessType;

    private final InternalD200CallbackReceiver callbackReceiver;
    private final ReceiptHolder receiptHolder;

    private CommandResponseHandlingStrategy responseHandlingStrategy;

    public CommandResponseRouter(InternalD200CallbackReceiver callbackReceiver, ReceiptHolder receiptHolder) {
        this.callbackReceiver = callbackReceiver;
        this.receiptHolder = receiptHolder;
    }

    public void setCommandToProcessType(CommandType commandToProcessType) {
        this.commandToProcessType = commandToProcessType;
    }

    @Override
    public void handle(byte[] response) {
        switch (commandToProcessType) {
            case TRANSACTION:
                responseHandlingStrategy = new TransactionResponseHandlingStrategy(callbackReceiver, receiptHolder);
                break;
            case GET_INFO:
                responseHandlingStrategy = new GetReadyResponseHandlingStrategy(callbackReceiver);
                break;
            // Any other type keeps the strategy left by the previous call.
            default:
                break;
        }

        responseHandlingStrategy.handle(response);
    }
}
