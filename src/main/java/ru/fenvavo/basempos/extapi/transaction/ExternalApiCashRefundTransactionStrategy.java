/*
 * Cash-refund strategy: the constructor builds a Transaction from the manager exactly as the card
 * refund does, and handle sends it to ExternalApplicationActivity tagged CASH_REFUND instead of to
 * the card flow.
 */
package ru.fenvavo.basempos.extapi.transaction;

import android.app.Activity;
import android.content.Intent;

import ru.fenvavo.basempos.extapi.ExternalApplicationActivity;
import ru.fenvavo.mpos.library.ExternalApplicationManager;
import ru.fenvavo.mpos.service.data.dynamic.objects.Transaction;
import ru.fenvavo.mpos.service.data.dynamic.objects.TransactionNumber;
import ru.fenvavo.mpos.service.data.dynamic.objects.TypeOperationExtended;

public class ExternalApiCashRefundTransactionStrategy extends ExternalApiTransactionStrategy {

    /**
     * Snapshot taken at construction; handle sends this object, so manager changes made after that
     * are not reflected.
     */
    private Transaction transaction = new Transaction();

    public ExternalApiCashRefundTransactionStrategy(ExternalApplicationManager externalApplicationManager) {
        super(externalApplicationManager);
        transaction.setAmount(externalApplicationManager.getAmount());
        // The refundable amount is set to the whole amount.
        transaction.setAmountAvailableToBeRefunded(externalApplicationManager.getAmount());
        TransactionNumber transactionNumber = externalApplicationManager.getNumberOfOperation();
        // The operation number is optional; when it is null, the day and transaction numbers are
        // left unset.
        if (transactionNumber != null) {
            transaction.setOperationalDayNumber(transactionNumber.getOperDayNumber());
            transaction.setTransactionNumber(transactionNumber.getTransactionNumber());
        }
        transaction.setFiscalPrinting(false);
        transaction.setAccessPrinting(false);
        transaction.setMobileTerminalId(externalApplicationManager.getRGid().intValue());
    }

    @Override
    public void handle(Activity currentActivity) {
        final Intent intent = new Intent(currentActivity, ExternalApplicationActivity.class);

        // Keys come from ExternalApplicationActivity constants rather than literals, and the type
        // is a TypeOperationExtended value, not a TransactionTypeConv.
        intent.putExtra(ExternalApplicationActivity.BUNDLE_AMOUNT_KEY, transaction.getAmount());
        intent.putExtra(ExternalApplicationActivity.BUNDLE_TRANSACTION_TYPE_KEY, TypeOperationExtended.CASH_REFUND);
        intent.putExtra(ExternalApplicationActivity.BUNDLE_TRANSACTION_KEY, transaction);

        currentActivity.startActivity(intent);

    }
}
