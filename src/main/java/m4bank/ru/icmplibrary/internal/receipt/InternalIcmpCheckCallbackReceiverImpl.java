/*
 * Stops the service check by passing the PCL service held by the connection receiver to
 * OperationManager.stopServiceCheck.
 */
package m4bank.ru.icmplibrary.internal.receipt;

import m4bank.ru.icmplibrary.internal.connection.InternalPclServiceCallbackReceiver;
import m4bank.ru.icmplibrary.operation.OperationManager;

public class InternalIcmpCheckCallbackReceiverImpl implements InternalIcmpCheckCallbackReceiver {

    private OperationManager operationManager;

    private InternalPclServiceCallbackReceiver internalPclServiceCallbackReceiver;

    public InternalIcmpCheckCallbackReceiverImpl(OperationManager operationManager,
                                                 InternalPclServiceCallbackReceiver internalPclServiceCallbackReceiver) {
        this.operationManager = operationManager;
        this.internalPclServiceCallbackReceiver = internalPclServiceCallbackReceiver;
    }

    @Override
    public void stopServiceCheck() {
        // A null manager makes this a no-op, but the connection receiver is not checked and must
        // be non-null whenever a manager is set.
        if (operationManager != null)
            operationManager.stopServiceCheck(internalPclServiceCallbackReceiver.getPclService());
    }
}
