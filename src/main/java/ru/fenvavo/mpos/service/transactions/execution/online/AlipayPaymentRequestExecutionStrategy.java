/*
 * Alipay payment strategy: the constructor passes the TransactionDto to the register-payment base
 * class, and the status step is rejected outright.
 */
package ru.fenvavo.mpos.service.transactions.execution.online;

import ru.fenvavo.mpos.service.transactions.dto.TransactionDto;
import ru.fenvavo.mpos.service.transactions.execution.TransactionStatusInternalCallbackHandler;
import ru.fenvavo.mpos.service.transactions.handling.TransactionInternalHandler;

public class AlipayPaymentRequestExecutionStrategy
        extends RegisterPaymentTransactionRequestExecutionStrategy<TransactionInternalHandler> {

    public AlipayPaymentRequestExecutionStrategy(TransactionDto transactionDto) {
        super(transactionDto);
    }

    @Override
    public void createAndExecuteTransactionRequest(TransactionInternalHandler transactionInternalHandler) {

    }

    @Override
    public void createAndExecuteTransactionStatusRequest(TransactionStatusInternalCallbackHandler callback) {
        // Every call here throws UnsupportedOperationException instead of sending a status
        // request, so a status step that reaches an Alipay payment ends with that exception.
        throw new UnsupportedOperationException("Do not needed for alipay transaction!");
    }
}
