/*
 * Holds what every transaction strategy shares: the online and confirm request strategies, the
 * location listener, the dynamic data holder, the current handler and the last request sent.
 * setLastExecutedRequest copies that request into the transaction data holder.
 * tryToRepeatExecuteLastRequest reads it back to resend a register or confirm step. Completion and
 * errors reach the caller only through the handler.
 */
package ru.fenvavo.mpos.service.transactions.execution.strategy;

import ru.fenvavo.mpos.service.commons.handler.InternalHandler;
import ru.fenvavo.mpos.service.data.dynamic.DynamicDataHolder;
import ru.fenvavo.mpos.service.data.dynamic.objects.TransactionRequest;
import ru.fenvavo.mpos.service.hardware.error.AllError;
import ru.fenvavo.mpos.service.network.response.BaseSessionResponse;
import ru.fenvavo.mpos.service.transactions.LocationListenerImpl;
import ru.fenvavo.mpos.service.transactions.data.RegisterTransactionOutputData;
import ru.fenvavo.mpos.service.transactions.data.RevertMode;
import ru.fenvavo.mpos.service.transactions.data.error.TransactionErrorData;
import ru.fenvavo.mpos.service.transactions.dto.TransactionConfirmationDto;
import ru.fenvavo.mpos.service.transactions.execution.confirm.ConfirmRequestExecutionStrategy;
import ru.fenvavo.mpos.service.transactions.execution.online.OnlineRequestExecutionStrategy;
import ru.fenvavo.mpos.service.transactions.handling.TransactionInternalHandler;

/**
 * T is the handler type, U is the register response, and V is the callback receiving
 * RegisterTransactionOutputData of U.
 */
public abstract class AbstractTransactionExecutionStrategy<T extends TransactionInternalHandler, U extends BaseSessionResponse, V extends InternalHandler<RegisterTransactionOutputData<U>>> implements TransactionExecutionStrategy<T> {

    protected final OnlineRequestExecutionStrategy<T, U, V> onlineRequestExecutionStrategy;
    protected final ConfirmRequestExecutionStrategy<T> confirmRequestExecutionStrategy;
    protected final LocationListenerImpl locationListener;
    protected final DynamicDataHolder dynamicDataHolder;
    /**
     * Null until set by setHandler or a subclass. completeTransaction, abortTransaction and
     * setUserInformation call it without a null check.
     */
    protected T handler;
    /**
     * Null until the first setLastExecutedRequest call.
     */
    private TransactionRequest lastExecutedRequest;

    public AbstractTransactionExecutionStrategy(DynamicDataHolder dynamicDataHolder, OnlineRequestExecutionStrategy<T, U, V> onlineRequestExecutionStrategy, ConfirmRequestExecutionStrategy<T> confirmRequestExecutionStrategy, LocationListenerImpl locationListener) {
        this.onlineRequestExecutionStrategy = onlineRequestExecutionStrategy;
        this.confirmRequestExecutionStrategy = confirmRequestExecutionStrategy;
        this.locationListener = locationListener;
        this.dynamicDataHolder = dynamicDataHolder;
    }

    /**
     * Synchronized on this strategy, like the setter, so both reads and writes of the last request
     * use the same lock.
     */
    synchronized TransactionRequest getLastExecutedRequest() {
        return lastExecutedRequest;
    }

    synchronized void setLastExecutedRequest(TransactionRequest lastRequest) {
        this.lastExecutedRequest = lastRequest;
        // Mirrored into the dynamic data holder so code outside the strategy can see the current
        // step.
        dynamicDataHolder.getTransactionDataHolder().setTransactionLastExecutedRequest(lastRequest);
    }

    /**
     * Стратегия выполнения отмены транзакции
     */
    @Override
    public void sendTransactionReversalRequest(RevertMode revertMode) {
        // The base strategy supports no reversal.
        throw new UnsupportedOperationException("Operation unavailable!");
    }

    @Override
    public void completeTransaction() {
        this.handler.onTransactionCompleted();
    }

    @Override
    public void abortTransaction(final String errorCode, final String resultCodeFromServer) {
        // AllError.getErrorHandlerHostReader maps the local error code and the server result code.
        // The error data carries null.
        this.handler.onError(AllError.getErrorHandlerHostReader(errorCode, resultCodeFromServer), new TransactionErrorData(null));

    }

    @Override
    public void abortTransactionWithPossibilityToRetry(String errorCode, String resultCodeFromServer) {
        // Same mapping as abortTransaction, but reported as retryable and without error data.
        this.handler.onErrorWithPossibilityToRetry(AllError.getErrorHandlerHostReader(errorCode, resultCodeFromServer));
    }

    @Override
    public void setUserInformation(final TransactionConfirmationDto confirmationDto) {

        this.handler.onSendConfirmRequest();
        // CONFIRM is recorded after the handler is notified and before the request, so a retry
        // resends the confirmation.
        setLastExecutedRequest(TransactionRequest.CONFIRM);
        this.confirmRequestExecutionStrategy.createAndExecuteRequest(confirmationDto, this.handler);
    }

    @Override
    public void tryToRepeatExecuteLastRequest() {
        // Requests other than REGISTER and CONFIRM match no case and do nothing here.
        switch (getLastExecutedRequest()) {
            case REGISTER:
                // The handler is asked to advance the transaction number and operating day before
                // registering again.
                if(handler != null){
                    handler.onIncreaseTransactionNumberAndOperDay();
                }
                // Passing null keeps the current handler.
                startTransaction(null);
                break;
            case CONFIRM:
                // The retry passes a null confirmation DTO to the confirm strategy.
                setUserInformation(null);
                break;
        }
    }

    @Override
    public void setHandler(final T handler) {
        // A null handler is ignored, so the previous one stays in place.
        if (handler != null) {
            this.handler = handler;
        }
    }

    @Override
    public void setSkipCompleteTransaction(boolean skipCompleteTransaction) {
        throw new UnsupportedOperationException("Operation unavailable!");
    }

}
