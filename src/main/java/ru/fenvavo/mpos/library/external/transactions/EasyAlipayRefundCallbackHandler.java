package ru.fenvavo.mpos.library.external.transactions;

import ru.fenvavo.mpos.service.result.Result;

/**
 * Interface for {@link Result} based handlers which used as callback handlers for easy refund Alipay operation
 */
public interface EasyAlipayRefundCallbackHandler<T extends Result> extends EasyRefundCallbackHandler<T>,
        PrintingCallbackHandler<T> {
}
