package ru.fenvavo.mpos.library.external.transactions;

import ru.fenvavo.mpos.service.result.Result;

/**
 * Interface for {@link Result} based handlers which used as callback handlers for easy reversal card payment operation
 */
public interface EasyReversalCardCallbackHandler<T extends Result> extends LastReversalCardPaymentCallbackHandler<T>,
        SelectTransactionCallbackHandler<T> {
    /**
     * Declared here again; one implementation also serves any inherited declaration of it.
     */
    void onSelectTransaction();
}
