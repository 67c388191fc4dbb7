/*
 * Bridges a standalone reconciliation flow to its client callback. Most events are passed straight
 * through. The terminal ones first act on the shared client: a reconnect request reverts the
 * current step, an error cancels the client, and completion clears all process data and cancels
 * before the callback fires. User information requests are ignored.
 */
package ru.fenvavo.mpos.library.handling.transactions;

import ru.fenvavo.mpos.library.M4BankMposClientInterface;
import ru.fenvavo.mpos.library.external.transactions.ReconciliationCallbackHandler;
import ru.fenvavo.mpos.library.handling.BaseHandler;
import ru.fenvavo.mpos.library.internal.ProcessDataHolder;
import ru.fenvavo.mpos.service.handling.transactions.ReconciliationFlowHandler;
import ru.fenvavo.mpos.service.hardware.error.ErrorHandler;
import ru.fenvavo.mpos.service.transactions.data.TransactionData;
import ru.fenvavo.mpos.service.transactions.data.TransactionExecutionStatus;
import ru.fenvavo.mpos.service.transactions.data.error.TransactionErrorData;

public class ReconciliationFlowHandlerImpl extends BaseHandler<ReconciliationCallbackHandler>
		implements ReconciliationFlowHandler {
	private final ProcessDataHolder processDataHolder;
	private final M4BankMposClientInterface m4BankMposClientInterface;

	public ReconciliationFlowHandlerImpl(ReconciliationCallbackHandler callbackHandler,
	                                     ProcessDataHolder processDataHolder,
	                                     M4BankMposClientInterface m4BankMposClientInterface) {
		super(callbackHandler);
		this.processDataHolder = processDataHolder;
		this.m4BankMposClientInterface = m4BankMposClientInterface;
	}

	@Override
	public void onTransactionExecutionStatusChanged(TransactionExecutionStatus newStatus) {
		callbackHandler.onTransactionExecutionStatusChanged(newStatus);
	}

	@Override
	public void onReconnectNeededToProcess() {
		// The step is reverted before the callback, so the client is already rolled back when the
		// callback runs.
		m4BankMposClientInterface.revertStep();
		callbackHandler.onReconnectNeededToProcess();
	}

	@Override
	public void onError(ErrorHandler errorHandler, TransactionErrorData errorData) {
		// Unlike a retryable error, a plain error cancels the client before it is passed on.
		m4BankMposClientInterface.cancel();
		callbackHandler.onError(errorHandler, errorData);
	}

	@Override
	public void onUserInformationRequested(boolean signNeeded, boolean commandSkipRequested) {
	}

	@Override
	public void onErrorWithPossibilityToRetry(ErrorHandler errorHandler) {
		callbackHandler.onErrorWithPossibilityToRetry(errorHandler);
	}

	@Override
	public void onTransactionDataReceivedError(TransactionData data) {
		callbackHandler.onTransactionDataReceivedError(data);
	}

	@Override
	public void onTransactionDataReceived(TransactionData data) {
		callbackHandler.onTransactionDataReceived(data);
	}

	@Override
	public void onTransactionCompleted() {
		// The process data is cleared first and the client cancelled next, so neither holds
		// reconciliation state when the client's completion callback runs.
		processDataHolder.clearAllData();
		m4BankMposClientInterface.cancel();
		callbackHandler.onTransactionCompleted();
	}
}
