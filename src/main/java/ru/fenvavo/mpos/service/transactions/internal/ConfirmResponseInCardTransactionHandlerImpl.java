/*
 * Handles the host's answer to a confirm request during a card transaction. It completes the
 * transaction on the card reader before notifying the handler, and setTransactionInternalHandler
 * must be called before any result arrives. On success, a payment on a host (not half-host) reader
 * completes the transaction and marks the last stored transaction SUCCESS. Otherwise it completes
 * the transaction and force-disconnects any reader without reversal support. Error results
 * complete the transaction with true before the handler is told.
 */
package ru.fenvavo.mpos.service.transactions.internal;

import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.data.dynamic.objects.Status;
import ru.fenvavo.mpos.service.hardware.ForceDisconnectCallbackWithAutoTimeout;
import ru.fenvavo.mpos.service.hardware.error.AllError;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.CardReaderConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.TransactionTypeConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.interfaces.ForceDisconnectCallbackConv;
import ru.fenvavo.mpos.service.transactions.data.LastTransactionHolder;
import ru.fenvavo.mpos.service.transactions.data.TransactionData;
import ru.fenvavo.mpos.service.transactions.data.error.TransactionErrorData;
import ru.fenvavo.mpos.service.transactions.handling.CardTransactionInternalHandler;
import ru.fenvavo.mpos.service.transactions.handling.TransactionInternalHandler;

public class ConfirmResponseInCardTransactionHandlerImpl implements ConfirmResponseHandler {

    private final CardReaderConv cardReader;
    private final TransactionData transactionData;

    private TransactionInternalHandler handler;

    public ConfirmResponseInCardTransactionHandlerImpl(CardReaderConv cardReader, TransactionData transactionData) {
        this.cardReader = cardReader;
        this.transactionData = transactionData;
    }

    @Override
    public void setTransactionInternalHandler(TransactionInternalHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onResult(ConfirmOutputData data) {
        if (data.getResultType() != ResultType.WITH_EXCEPTION) {
            handler.onResult(data);
        } else {
            handler.onErrorWithPossibilityToRetry(AllError.getErrorHandlerServer(data.getDescription(), data.getResultCode()));
        }
        // WITH_EXCEPTION matches none of the branches below, so it is reported as retryable and no
        // completeTransaction call is made.
        if (data.getResultType() == ResultType.SUCCESSFUL) {
            if (canTransactionBeRevertedRightNow()) {
                cardReader.completeTransaction(false,
                        () -> {
                            //подтверждаем транзакцию и переводим ее статус в SUCCESS
                            LastTransactionHolder.getInstance().setLastTransaction(LastTransactionHolder.getInstance().getLastTransaction().setStatus(Status.SUCCESS));
                            handler.onTransactionDataReceived(transactionData);
                        });
            } else {
                completeTransaction();
            }
        } else if (data.getResultType() == ResultType.WITH_ERROR) {
            cardReader.completeTransaction(true,
                    () -> handler.onError(AllError.getErrorHandlerServer(data.getDescription(), data.getResultCode()),
                            new TransactionErrorData(transactionData)));
        } else if (data.getResultType() == ResultType.WITH_ERROR_AND_REQUIRED_REVERSAL) {
            // This branch casts the handler, so it must be a CardTransactionInternalHandler
            // whenever the host asks for a reversal.
            cardReader.completeTransaction(true,
                    () -> ((CardTransactionInternalHandler) handler).onReversalRequired(data.getDescription(), data.getResultCode()));
        }
    }

    @Override
    public void onRepeat(int attemptNumber) {
        handler.onRepeat(attemptNumber);
    }

    /**
     * True only for a PAYMENT on a reader that is a host reader and not a half-host reader. For
     * example, a PAYMENT on a half-host reader goes through completeTransaction below instead.
     */
    private boolean canTransactionBeRevertedRightNow() {
        return transactionData.getTransactionType() == TransactionTypeConv.PAYMENT
                && cardReader.isHostReader() && !cardReader.isHalfHostReader();
    }

    /**
     * Completes the transaction with false. If the reader does not support reversal, it is
     * force-disconnected, and the transaction data reaches the handler from the disconnect
     * callback. If it does support reversal, the same callback runs at once and no disconnect is
     * requested.
     */
    private void completeTransaction() {
        cardReader.completeTransaction(false, () -> {
            ForceDisconnectCallbackConv forceDisconnectCallback = new ForceDisconnectCallbackWithAutoTimeout() {
                @Override
                public void onCardReaderForceDisconnected() {
                    handler.onTransactionDataReceived(transactionData);
                }
            };
            if (!cardReader.isSupportReversal()) {
                cardReader.disconnectWithOutCallBacks(forceDisconnectCallback, null);
            } else {
                forceDisconnectCallback.onCardReaderForceDisconnected();
            }
        });
    }
}
