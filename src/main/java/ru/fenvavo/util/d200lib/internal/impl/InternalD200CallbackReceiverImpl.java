/*
 * Relays device results from the response strategies to the application's callback, first telling
 * the invoker that the running command has finished. The external receiver can be swapped at any
 * time through setExternalCallbackReceiver.
 */
package ru.fenvavo.util.d200lib.internal.impl;

import ru.fenvavo.util.d200lib.ExternalD200CallbackReceiver;
import ru.fenvavo.util.d200lib.command.Invoker;
import ru.fenvavo.util.d200lib.dto.DeviceInformationData;
import ru.fenvavo.util.d200lib.dto.TransactionResultData;
import ru.fenvavo.util.d200lib.internal.InternalD200CallbackReceiver;

public class InternalD200CallbackReceiverImpl implements InternalD200CallbackReceiver {

    private final Invoker invoker;
    private ExternalD200CallbackReceiver externalD200CallbackReceiver;

    public InternalD200CallbackReceiverImpl(Invoker invoker,
                                            ExternalD200CallbackReceiver externalD200CallbackReceiver) {
        this.invoker = invoker;
        this.externalD200CallbackReceiver = externalD200CallbackReceiver;
    }

    @Override
    public void onDeviceInformationReceived(DeviceInformationData deviceInformationData) {
        // Completion is signalled before forwarding, so the invoker learns of it even if the
        // external receiver throws.
        completeExecution();
        externalD200CallbackReceiver.onDeviceInformationReceived(deviceInformationData);
    }

    @Override
    public void onTransactionCompleted(TransactionResultData transactionResultData) {
        completeExecution();
        externalD200CallbackReceiver.onTransactionCompleted(transactionResultData);
    }

    @Override
    public void setExternalCallbackReceiver(ExternalD200CallbackReceiver callbackReceiver) {
        this.externalD200CallbackReceiver = callbackReceiver;
    }

    /**
     * Shared by both callbacks, so each result ends the command the same way.
     */
    private void completeExecution() {
        invoker.executionCompleted();
    }
}
