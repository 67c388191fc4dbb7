/*
 * Cancels a card transaction by reusing the full card payment machinery. Its only change is
 * startTransaction, which goes straight to the reversal decision in the parent instead of starting
 * a payment.
 */
package ru.fenvavo.mpos.service.transactions.execution.strategy;

import ru.fenvavo.mpos.service.data.dynamic.DynamicDataHolder;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.CardReaderConv;
import ru.fenvavo.mpos.service.transactions.LocationListenerImpl;
import ru.fenvavo.mpos.service.transactions.data.RevertMode;
import ru.fenvavo.mpos.service.transactions.data.TransactionData;
import ru.fenvavo.mpos.service.transactions.dto.TransactionDto;
import ru.fenvavo.mpos.service.transactions.handling.CardTransactionInternalHandler;

public class CardCancelTransactionExecutionStrategy extends CardPaymentTransactionExecutionStrategy {

    public CardCancelTransactionExecutionStrategy(final DynamicDataHolder dynamicDataHolder, final CardReaderConv cardReader,
                                                  final TransactionDto transactionDto, final TransactionData transactionData,
                                                  final LocationListenerImpl locationListener) {
        super(dynamicDataHolder, cardReader, transactionDto, transactionData, locationListener);
    }

    @Override
    public void startTransaction(CardTransactionInternalHandler handler) {
        // The handler is replaced even when null, unlike the register-based strategies that keep
        // the previous one.
        this.handler = handler;
        // Passing false marks this as an internal reversal, so appendTransactionData records the
        // current day and transaction number as the originals being cancelled.
        revertTransactionOnCardReader(false, RevertMode.FULL);
    }
}
