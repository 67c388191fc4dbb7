package ru.fenvavo.mpos.library.external.transactions;

import ru.fenvavo.mpos.service.transactions.data.TransactionData;

/**
 * Ecom operations see the transaction data before the customer has paid.
 */
public interface EcomTransactionCallbackHandler {

    void onPreviewTransactionDataReceived(TransactionData transactionData);
}
