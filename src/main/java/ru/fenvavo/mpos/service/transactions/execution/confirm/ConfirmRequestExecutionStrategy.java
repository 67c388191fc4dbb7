package ru.fenvavo.mpos.service.transactions.execution.confirm;

import ru.fenvavo.mpos.service.transactions.dto.TransactionConfirmationDto;
import ru.fenvavo.mpos.service.transactions.handling.ConfirmInternalHandler;

/**
 * Builds and sends the confirmation of an operation; the answer goes to the handler.
 */
public interface ConfirmRequestExecutionStrategy<T extends ConfirmInternalHandler> {

    void createAndExecuteRequest(TransactionConfirmationDto transactionConfirmationDto, T transactionHandler);
}
