/*
 * E-commerce payment strategy built from a TransactionDto. Register-request behaviour is inherited
 * from RegisterPaymentTransactionRequestExecutionStrategy, and status requests are rejected.
 */
package ru.fenvavo.mpos.service.transactions.execution.online;

import ru.fenvavo.mpos.service.transactions.dto.TransactionDto;
import ru.fenvavo.mpos.service.transactions.execution.TransactionStatusInternalCallbackHandler;
import ru.fenvavo.mpos.service.transactions.handling.TransactionInternalHandler;

public class EcomPaymentRequestExecutionStrategy extends RegisterPaymentTransactionRequestExecutionStrategy<TransactionInternalHandler> {


    public EcomPaymentRequestExecutionStrategy(TransactionDto transactionDto) {
        super(transactionDto);
    }


    @Override
    public void createAndExecuteTransactionRequest(TransactionInternalHandler transactionInternalHandler) {
    }

    @Override
    public void createAndExecuteTransactionStatusRequest(final TransactionStatusInternalCallbackHandler callbackHandler) {
        // No status polling exists for this payment type. The call throws, so callers must not
        // request status here.
        throw new UnsupportedOperationException("Do not needed for alipay transaction!");
    }

}
