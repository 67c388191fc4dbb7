package ru.fenvavo.mpos.service.transactions.handling;

import ru.fenvavo.mpos.service.transactions.data.TransactionData;

/**
 * An e-commerce payment: the customer pays on the form the server gives the address of.
 */
public interface EcomTransactionInternalHandler extends TransactionInternalHandler {

    void onFormUrlRequested(String url);

    void onPreviewTransactionDataReceived(TransactionData transactionData);
}
