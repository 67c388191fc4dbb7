/*
 * Sends a reversal to the host as a single online request, using online and confirm strategies
 * that the caller builds and passes straight to the superclass. startTransaction marks REGISTER as
 * the last executed request and settles which handler to use. It then notifies that handler that
 * an online request is being sent, stops location updates and hands the handler to the online
 * strategy, which builds and executes the request.
 */
package ru.fenvavo.mpos.service.transactions.execution.strategy;

import ru.fenvavo.mpos.service.data.dynamic.DynamicDataHolder;
import ru.fenvavo.mpos.service.data.dynamic.objects.TransactionRequest;
import ru.fenvavo.mpos.service.transactions.LocationListenerImpl;
import ru.fenvavo.mpos.service.transactions.execution.TransactionRegisterInternalCallbackHandler;
import ru.fenvavo.mpos.service.transactions.execution.confirm.ConfirmRequestExecutionStrategy;
import ru.fenvavo.mpos.service.transactions.execution.online.OnlineRequestExecutionStrategy;
import ru.fenvavo.mpos.service.transactions.handling.TransactionInternalHandler;
import ru.fenvavo.mpos.service.transactions.network.RegisterTransactionResponse;

public class ReversalTransactionExecutionStrategy extends AbstractTransactionExecutionStrategy<TransactionInternalHandler,
        RegisterTransactionResponse,
        TransactionRegisterInternalCallbackHandler> {

    public ReversalTransactionExecutionStrategy(DynamicDataHolder dynamicDataHolder,
                                                LocationListenerImpl locationListener,
                                                OnlineRequestExecutionStrategy<TransactionInternalHandler,
                                                        RegisterTransactionResponse,
                                                        TransactionRegisterInternalCallbackHandler> onlineRequestExecutionStrategy,
                                                ConfirmRequestExecutionStrategy<TransactionInternalHandler> confirmRequestExecutionStrategy) {
        super(dynamicDataHolder, onlineRequestExecutionStrategy, confirmRequestExecutionStrategy, locationListener);
    }

    @Override
    public void startTransaction(TransactionInternalHandler handler) {
        setLastExecutedRequest(TransactionRequest.REGISTER);
        // A null argument reuses the handler set earlier, so a handler must already exist when
        // null is passed, because the next lines call it directly.
        if (handler != null) {
            this.handler = handler;
        }
        this.handler.onSendOnlineRequest();
        locationListener.tearDown();
        onlineRequestExecutionStrategy.createAndExecuteTransactionRequest(this.handler);
    }
}
