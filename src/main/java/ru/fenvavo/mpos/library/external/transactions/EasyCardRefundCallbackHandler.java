package ru.fenvavo.mpos.library.external.transactions;

import ru.fenvavo.mpos.library.external.PinPadCardTransactionFlowCallbackHandler;
import ru.fenvavo.mpos.service.result.Result;

/**
 * Interface for {@link Result} based handlers which used as callback handlers for easy refund operation with card
 */
public interface EasyCardRefundCallbackHandler<T extends Result> extends EasyRefundCallbackHandler<T>,
        PinPadCardTransactionFlowCallbackHandler<T>, GetCardReaderForTransactionCallbackHandler<T>,
        PrintingCallbackHandler<T>, HostDataCallbackHandler<T> {
}
