/*
 * Handles a reconciliation of totals that runs inside a transaction flow. A successful result goes
 * through onTransactionCompleted, which reverts the client's step and removes the current step
 * before reporting success. A failed result or an error is reported through
 * onReconciliationCompleted. Several flow callbacks have empty bodies, so reconnect requests,
 * retryable errors, transaction data events and user information requests produce nothing here.
 */
package ru.fenvavo.mpos.library.handling.transactions;

import ru.fenvavo.mpos.library.M4BankMposClientInterface;
import ru.fenvavo.mpos.library.external.transactions.ReconciliationDuringTransactionCallbackHandler;
import ru.fenvavo.mpos.library.handling.BaseHandler;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.handling.Handler;
import ru.fenvavo.mpos.service.handling.result.ReconciliationOperationResult;
import ru.fenvavo.mpos.service.handling.transactions.ReconciliationFlowHandler;
import ru.fenvavo.mpos.service.hardware.error.ErrorHandler;
import ru.fenvavo.mpos.service.result.Result;
import ru.fenvavo.mpos.service.transactions.data.TransactionData;
import ru.fenvavo.mpos.service.transactions.data.TransactionExecutionStatus;
import ru.fenvavo.mpos.service.transactions.data.error.TransactionErrorData;

public class ReconciliationDuringTransactionFlowHandlerImpl extends BaseHandler<ReconciliationDuringTransactionCallbackHandler>
		implements ReconciliationFlowHandler, Handler<ReconciliationOperationResult> {
	/**
	 * Shared client, used to cancel on error and to roll back and remove the step on completion.
	 */
	private final M4BankMposClientInterface m4BankMposClientInterface;

	public ReconciliationDuringTransactionFlowHandlerImpl(ReconciliationDuringTransactionCallbackHandler callbackHandler,
	                                                      M4BankMposClientInterface m4BankMposClientInterface) {
		super(callbackHandler);
		this.m4BankMposClientInterface = m4BankMposClientInterface;
	}

	/**
	 * обрабатываем стандартную сверку итогов, на этом шае дальнейшее выполнение
	 * транзакции не происходит,
	 * уведомляем клиента о завершении шага сверки итогов
	 *
	 * @param result ответ сверки итогов
	 */
	@Override
	public void handle(ReconciliationOperationResult result) {
		// Success is routed through onTransactionCompleted, so both entry points share the step
		// rollback. A failure reports only its type and description, without a result code.
		if (result.getResultType() == ResultType.SUCCESSFUL) {
			onTransactionCompleted();
		} else {
			callbackHandler.onReconciliationCompleted(
					new Result(result.getResultType(), result.getDescription())
			);
		}
	}

	@Override
	public void onTransactionExecutionStatusChanged(TransactionExecutionStatus newStatus) {
		callbackHandler.onTransactionExecutionStatusChanged(newStatus);
	}

	@Override
	public void onReconnectNeededToProcess() {

	}

	@Override
	public void onError(ErrorHandler errorHandler, TransactionErrorData errorData) {
		// The client is cancelled before the error is reported. The result carries the server
		// description and code taken from the error handler; errorData is not passed on.
		m4BankMposClientInterface.cancel();
		callbackHandler.onReconciliationCompleted(
				new Result(ResultType.WITH_ERROR, errorHandler.getServerDescription(), errorHandler.getServerCode())
		);
	}

	@Override
	public void onErrorWithPossibilityToRetry(ErrorHandler errorHandler) {
	}

	@Override
	public void onTransactionDataReceivedError(TransactionData data) {

	}

	@Override
	public void onTransactionDataReceived(TransactionData data) {
	}

	@Override
	public void onTransactionCompleted() {
		// revertStep runs before removeCurrentStep, and both finish before the client hears of
		// success. The success result has no description.
		m4BankMposClientInterface.revertStep();
		m4BankMposClientInterface.removeCurrentStep();

		callbackHandler.onReconciliationCompleted(
				new Result(ResultType.SUCCESSFUL, null)
		);
	}

	@Override
	public void onUserInformationRequested(boolean signNeeded, boolean commandSkipRequested) {

	}
}
