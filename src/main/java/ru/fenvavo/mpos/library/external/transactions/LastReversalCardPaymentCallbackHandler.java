package ru.fenvavo.mpos.library.external.transactions;

import ru.fenvavo.mpos.service.result.Result;

/**
 * Interface for {@link Result} based handlers which used as callback handlers for last reversal card payment operation
 */
public interface LastReversalCardPaymentCallbackHandler<T extends Result> extends PaymentCallbackHandler<T>,
        CardTransactionFlowCallbackHandler<T>, GetCardReaderForTransactionCallbackHandler<T>,
        RevertCurrentOperationCallbackHandler<T>, PrintingCallbackHandler<T> {
    /**
     * Reports a wrong-terminal condition separately from the general onError callback.
     */
    void onWrongTerminal();
}
