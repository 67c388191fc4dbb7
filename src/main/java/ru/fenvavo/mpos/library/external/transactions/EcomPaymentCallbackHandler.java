package ru.fenvavo.mpos.library.external.transactions;

/**
 * Interface for {@link ru.fenvavo.mpos.service.result.Result} based handlers which used as callback handlers for ecom payment operation
 */
public interface EcomPaymentCallbackHandler extends PaymentCallbackHandler, PrintingCallbackHandler, EcomTransactionCallbackHandler {
    /**
     * Passes the URL of the payment form.
     */
    void onFormUrlRequested(String formUrl);
}
