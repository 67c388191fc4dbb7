package ru.fenvavo.mpos.library.external.transactions;

import ru.fenvavo.mpos.library.external.PinPadCardTransactionFlowCallbackHandler;
import ru.fenvavo.mpos.service.data.dynamic.objects.result.ResultCode;
import ru.fenvavo.mpos.service.result.Result;

/**
 * Interface for {@link Result} based handlers which used as callback handlers for payment operation with card
 */
public interface CardPaymentCallbackHandler<T extends Result> extends PaymentCallbackHandler<T>,
        PinPadCardTransactionFlowCallbackHandler<T>, GetCardReaderForTransactionCallbackHandler<T>,
        RevertCurrentOperationCallbackHandler<T>, PrintingCallbackHandler<T>,
        HostDataCallbackHandler<T> {

    /**
     * Declared here again, so one implementation serves every inherited declaration with this same
     * signature.
     */
    @Override
    void onRequiredReversal(String transactionId, ResultCode resultCode);
}
