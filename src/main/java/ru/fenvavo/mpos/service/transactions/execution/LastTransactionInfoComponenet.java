/*
 * Handles the reader's answer to a last-transaction-info request. A successful answer is passed
 * unchanged to the card transaction strategy for completion. An error disconnects the reader
 * without callbacks and then reports the converted error to the handler.
 */
package ru.fenvavo.mpos.service.transactions.execution;

import ru.fenvavo.cardreaderlib.readers.host.TransactionCompletionData;
import ru.fenvavo.mpos.service.hardware.error.AllError;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.CardReaderConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.interfaces.ErrorEnumInterfaceConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.interfaces.ForceDisconnectCallbackConv;
import ru.fenvavo.mpos.service.hardware.lastInfo.CardReaderLastTransactionInfoInternalHandler;
import ru.fenvavo.mpos.service.transactions.data.error.TransactionErrorData;
import ru.fenvavo.mpos.service.transactions.execution.strategy.CardTransactionExecutionStrategy;
import ru.fenvavo.mpos.service.transactions.handling.TransactionInternalHandler;

/**
 * Обрабатывает результат запроса информации о последней транзакции на платежном терминале.
 */
public class LastTransactionInfoComponenet implements CardReaderLastTransactionInfoInternalHandler {

    private final CardReaderConv cardReader;
    private final TransactionInternalHandler handler;
    private final CardTransactionExecutionStrategy cardTransactionExecutionStrategy;

    public LastTransactionInfoComponenet(CardReaderConv cardReader, TransactionInternalHandler handler, CardTransactionExecutionStrategy cardTransactionExecutionStrategy) {
        this.cardReader = cardReader;
        this.handler = handler;
        this.cardTransactionExecutionStrategy = cardTransactionExecutionStrategy;
    }

    @Override
    public void onError(final ErrorEnumInterfaceConv errorEnumInterface) {
        // This callback type requires its own timeout handling. onTimeout simply delegates to
        // onCardReaderForceDisconnected, so the error reaches the handler whether the disconnect
        // finishes or times out.
        cardReader.disconnectWithOutCallBacks(new ForceDisconnectCallbackConv() {
            @Override
            public void onCardReaderForceDisconnected() {
                // The reader's error code is mapped to a common enum and then to an ErrorHandler.
                // No transaction record exists for this request, so the error data is built with
                // null.
                handler.onError(AllError.convertByErrorHandler(errorEnumInterface.getCommonEnumByCode(errorEnumInterface.getCode())),
                        new TransactionErrorData(null));
            }

            @Override
            public void onTimeout() {
                onCardReaderForceDisconnected();
            }
        });
    }

    @Override
    public void onComplite(TransactionCompletionData transactionCompletionData) {
        // The completion data is handed over unchanged; its processing is left entirely to the
        // strategy.
        cardTransactionExecutionStrategy.completeLastTransactionInfo(transactionCompletionData);
    }
}
