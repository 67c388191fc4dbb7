/*
 * Contract for strategies that send online transaction requests. T handles the main transaction
 * request, U is the session response type of registration replies, and V receives
 * RegisterTransactionOutputData wrapping U.
 */
package ru.fenvavo.mpos.service.transactions.execution.online;

import ru.fenvavo.mpos.service.commons.handler.InternalHandler;
import ru.fenvavo.mpos.service.network.request.collectors.data.TransactionMoneyType;
import ru.fenvavo.mpos.service.network.response.BaseSessionResponse;
import ru.fenvavo.mpos.service.transactions.data.RegisterTransactionOutputData;
import ru.fenvavo.mpos.service.transactions.execution.TransactionStatusInternalCallbackHandler;
import ru.fenvavo.mpos.service.transactions.handling.TransactionInternalHandler;

public interface OnlineRequestExecutionStrategy<T extends TransactionInternalHandler,
        U extends BaseSessionResponse,
        V extends InternalHandler<RegisterTransactionOutputData<U>>> {

    void createAndExecuteTransactionRequest(T transactionInternalHandler);

    /**
     * The implementations in this package either send a register request, do nothing or throw
     * UnsupportedOperationException, so callers must know which strategy they hold.
     */
    void createAndExecuteTransactionRegisterRequest(V callbackHandler, TransactionMoneyType transactionMoneyType);

    void createAndExecuteTransactionStatusRequest(final TransactionStatusInternalCallbackHandler callbackHandler);
}
