/*
 * Cash payment strategy built from a TransactionDto. Only the transaction and status methods are
 * overridden here, so any register-request behaviour comes from
 * RegisterPaymentTransactionRequestExecutionStrategy.
 */
package ru.fenvavo.mpos.service.transactions.execution.online;

import ru.fenvavo.mpos.service.transactions.dto.TransactionDto;
import ru.fenvavo.mpos.service.transactions.execution.TransactionStatusInternalCallbackHandler;
import ru.fenvavo.mpos.service.transactions.handling.TransactionInternalHandler;

public class CashPaymentRequestExecutionStrategy extends RegisterPaymentTransactionRequestExecutionStrategy<TransactionInternalHandler> {

    public CashPaymentRequestExecutionStrategy(TransactionDto transactionDto) {
        super(transactionDto);
    }

    @Override
    public void createAndExecuteTransactionRequest(final TransactionInternalHandler transactionInternalHandler) {
    }

    @Override
    public void createAndExecuteTransactionStatusRequest(final TransactionStatusInternalCallbackHandler callbackHandler) {
        // Cash payments have no status step. This throws UnsupportedOperationException, so the
        // caller must skip status polling for cash.
        throw new UnsupportedOperationException("Do not needed for cash transaction!");
    }

}
