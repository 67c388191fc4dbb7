/*
 * Extends TransactionFlowHandlerImpl with e-commerce events, reusing its callback handler, process
 * data holder and client interface. onFormUrlRequested stores the payment form URL and forwards
 * it, but only when the handler is an EcomPaymentCallbackHandler. onPreviewTransactionDataReceived
 * records the operational day and transaction numbers and forwards the preview data to an
 * EcomTransactionCallbackHandler.
 */
package ru.fenvavo.mpos.library.handling.transactions;

import ru.fenvavo.mpos.library.M4BankMposClientInterface;
import ru.fenvavo.mpos.library.external.transactions.EcomPaymentCallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.EcomTransactionCallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.TransactionFlowCallbackHandler;
import ru.fenvavo.mpos.library.internal.ProcessDataHolder;
import ru.fenvavo.mpos.service.handling.transactions.EcomTransactionFlowHandler;
import ru.fenvavo.mpos.service.transactions.data.TransactionData;

public class EcomTransactionFlowHandlerImpl extends TransactionFlowHandlerImpl implements EcomTransactionFlowHandler {

    public EcomTransactionFlowHandlerImpl(final TransactionFlowCallbackHandler callbackHandler,
                                          final ProcessDataHolder processDataHolder,
                                          final M4BankMposClientInterface m4BankMposClientInterface) {
        super(callbackHandler, processDataHolder, m4BankMposClientInterface);
    }

    @Override
    public void onFormUrlRequested(String formUrl) {
        // The URL is stored only when the handler can receive it; for any other handler nothing is
        // stored and nothing is forwarded.
        if(callbackHandler instanceof EcomPaymentCallbackHandler) {
            processDataHolder.setEcomFormUrl(formUrl);
            ((EcomPaymentCallbackHandler) callbackHandler).onFormUrlRequested(formUrl);
        }
    }

    @Override
    public void onPreviewTransactionDataReceived(TransactionData transactionData) {
        // The handler must implement EcomTransactionCallbackHandler: the cast below has no
        // instanceof check, so any other handler type throws ClassCastException after these
        // numbers have been stored.
        processDataHolder.setOperationalDayNumber(transactionData.getOperationalDayNumber());
        processDataHolder.setTransactionNumber(transactionData.getTransactionNumber());
        ((EcomTransactionCallbackHandler)callbackHandler).onPreviewTransactionDataReceived(transactionData);

    }
}
