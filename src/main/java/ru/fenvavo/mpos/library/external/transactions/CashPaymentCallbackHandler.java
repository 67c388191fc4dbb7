/*
 * Groups the payment and printing callbacks that a cash payment handler must implement.
 */
package ru.fenvavo.mpos.library.external.transactions;

public interface CashPaymentCallbackHandler extends PaymentCallbackHandler, PrintingCallbackHandler {
}
