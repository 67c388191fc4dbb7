/*
 * Callbacks for the whole payment flow, joining the handlers for transaction data, workflow data,
 * step parameters, transaction details and the shared transaction flow into one client object.
 */
package ru.fenvavo.mpos.library.external.transactions;

import ru.fenvavo.mpos.library.external.SendWorkFlowDataCallbackHandler;
import ru.fenvavo.mpos.library.external.SetStepParamsCallbackHandler;
import ru.fenvavo.mpos.service.result.Result;

public interface PaymentCallbackHandler<T extends Result> extends SetTransactionDataCallbackHandler<T>,
        SendWorkFlowDataCallbackHandler<T>, SetStepParamsCallbackHandler<T>, GetTransactionDetailsCallbackHandler<T>,
        TransactionFlowCallbackHandler<T> {
}
