/*
 * Extends the shared transaction flow callbacks with two more: one receives a form URL and the
 * other receives transaction data to preview.
 */
package ru.fenvavo.mpos.service.handling.transactions;

import ru.fenvavo.mpos.service.transactions.data.TransactionData;

public interface EcomTransactionFlowHandler extends TransactionFlowHandler {

    void onFormUrlRequested(String formUrl);

    void onPreviewTransactionDataReceived(TransactionData transactionData);
}
