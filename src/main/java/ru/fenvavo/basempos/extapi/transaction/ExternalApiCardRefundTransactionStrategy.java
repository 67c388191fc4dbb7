/*
 * Card-refund strategy that builds a Transaction from the manager's data once, in the constructor,
 * and hands it to CardTransactionFlowActivity along with the amount and a REFUND type when handle
 * runs.
 */
package ru.fenvavo.basempos.extapi.transaction;

import android.app.Activity;
import android.content.Intent;

import ru.fenvavo.basempos.transaction.flow.CardTransactionFlowActivity;
import ru.fenvavo.mpos.library.ExternalApplicationManager;
import ru.fenvavo.mpos.service.data.dynamic.objects.Transaction;
import ru.fenvavo.mpos.service.data.dynamic.objects.TransactionNumber;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.TransactionTypeConv;

public class ExternalApiCardRefundTransactionStrategy extends ExternalApiTransactionStrategy {

    /**
     * Filled in only by the constructor, and handle reads it, so changes made to the manager
     * afterwards are not seen.
     */
    private Transaction transaction = new Transaction();

    public ExternalApiCardRefundTransactionStrategy(ExternalApplicationManager externalApplicationManager) {
        super(externalApplicationManager);
        transaction.setAmount(externalApplicationManager.getAmount());
        // The refundable amount equals the full amount, so the whole sum is offered for refund.
        transaction.setAmountAvailableToBeRefunded(externalApplicationManager.getAmount());
        TransactionNumber transactionNumber = externalApplicationManager.getNumberOfOperation();
        // Without an operation number, the day and transaction numbers keep whatever Transaction
        // sets by default.
        if (transactionNumber != null) {
            transaction.setOperationalDayNumber(transactionNumber.getOperDayNumber());
            transaction.setTransactionNumber(transactionNumber.getTransactionNumber());
        }
        // Both printing flags are switched off for this refund.
        transaction.setFiscalPrinting(false);
        transaction.setAccessPrinting(false);
        transaction.setMobileTerminalId(externalApplicationManager.getRGid().intValue());
    }

    @Override
    public void handle(Activity currentActivity) {
        final Intent intent = new Intent(currentActivity, CardTransactionFlowActivity.class);

        intent.putExtra("Amount", transaction.getAmount());
        intent.putExtra("TransactionType", TransactionTypeConv.REFUND);
        intent.putExtra("Transaction", transaction);

        currentActivity.startActivity(intent);

    }
}
