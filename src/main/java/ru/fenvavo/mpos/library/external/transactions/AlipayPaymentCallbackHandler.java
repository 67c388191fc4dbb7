package ru.fenvavo.mpos.library.external.transactions;

import ru.fenvavo.mpos.service.result.Result;

/**
 * Interface for {@link Result} based handlers which used as callback handlers for Alipay payment operation
 */
public interface AlipayPaymentCallbackHandler<T extends Result> extends PaymentCallbackHandler<T>,
        PrintingCallbackHandler<T>, RevertCurrentOperationCallbackHandler<T> {

    /**
     * Called when the payment needs a transaction bar code before it can continue.
     */
    void onTransactionBarCodeRequested();

}
