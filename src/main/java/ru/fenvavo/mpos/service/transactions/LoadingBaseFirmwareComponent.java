/*
 * Receives the outcome of loading base firmware onto a card reader and decides how the card
 * transaction continues. Success and a non-fatal error in the last command both start the
 * transaction through the shared execution strategy. On a hard error the reader is first
 * disconnected without its usual callbacks. The failure reaches the transaction handler only once
 * that forced disconnect completes.
 */
package ru.fenvavo.mpos.service.transactions;

import ru.fenvavo.mpos.service.hardware.ForceDisconnectCallbackWithAutoTimeout;
import ru.fenvavo.mpos.service.hardware.configuration.CardReaderConfigurationInternalHandler;
import ru.fenvavo.mpos.service.hardware.error.ErrorHandler;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.CardReaderConv;
import ru.fenvavo.mpos.service.transactions.data.error.TransactionErrorData;
import ru.fenvavo.mpos.service.transactions.execution.strategy.CardTransactionExecutionStrategy;
import ru.fenvavo.mpos.service.transactions.handling.TransactionInternalHandler;

/**
 * компонент для загрузки базовой прошивки терминала
 */

public class LoadingBaseFirmwareComponent implements CardReaderConfigurationInternalHandler{

    private final CardReaderConv cardReader;
    private final TransactionInternalHandler handler;
    private final CardTransactionExecutionStrategy cardTransactionExecutionStrategy;

    public LoadingBaseFirmwareComponent(
            CardReaderConv cardReader,
            TransactionInternalHandler handler,
            CardTransactionExecutionStrategy cardTransactionExecutionStrategy) {
        this.cardReader = cardReader;
        this.handler = handler;
        this.cardTransactionExecutionStrategy = cardTransactionExecutionStrategy;
    }

    @Override
    public void onSuccess() {
        cardTransactionExecutionStrategy.startTransaction(false);
    }

    /**
     * The run finished with a non-fatal error in its last command; as in
     * CardTransactionConfigurationComponent, the transaction then goes on as on success.
     */
    @Override
    public void onSuccessException(ErrorHandler errorHandler) {
        onSuccess();
    }

    @Override
    public void onError(final ErrorHandler errorHandler) {
        // Reports from inside the disconnect callback, so the handler learns of the error only
        // after the reader is disconnected. The errorHandler parameter is final so that the
        // anonymous class can capture it.
        cardReader.disconnectWithOutCallBacks(new ForceDisconnectCallbackWithAutoTimeout() {
            @Override
            public void onCardReaderForceDisconnected() {
                // The error data wraps null, so no extra transaction details go with this failure.
                handler.onError(errorHandler, new TransactionErrorData(null));
            }
        }, null);
    }
}
