/*
 * Handles the list of transactions found for a card's short PAN. When the list is non-empty and
 * the client implements SelectTransactionCallbackHandler, the client is asked to choose one.
 * Otherwise the process ends: the shared process data is cleared, the client is cancelled and a
 * completion is reported.
 */
package ru.fenvavo.mpos.library.handling.transactions;

import ru.fenvavo.mpos.library.M4BankMposClientInterface;
import ru.fenvavo.mpos.library.external.transactions.SelectTransactionCallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.SetCardShortPanCallbackHandler;
import ru.fenvavo.mpos.library.handling.BaseHandler;
import ru.fenvavo.mpos.library.internal.ProcessDataHolder;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.handling.SetCardShortPanHandler;
import ru.fenvavo.mpos.service.handling.result.GetTransactionsListResult;
import ru.fenvavo.mpos.service.result.Result;

public class SetCardShortPanHandlerImpl extends BaseHandler<SetCardShortPanCallbackHandler>
		implements SetCardShortPanHandler {
	private final ProcessDataHolder processDataHolder;
	private final M4BankMposClientInterface m4BankMposClientInterface;

	public SetCardShortPanHandlerImpl(SetCardShortPanCallbackHandler callbackHandler,
	                                  ProcessDataHolder processDataHolder,
	                                  M4BankMposClientInterface m4BankMposClientInterface) {
		super(callbackHandler);
		this.processDataHolder = processDataHolder;
		this.m4BankMposClientInterface = m4BankMposClientInterface;
	}

	@Override
	public void handle(GetTransactionsListResult result) {
		// An empty list and a client that cannot select both take the else branch. getTransactions
		// must not return null, since isEmpty is called on it directly.
		if (!result.getTransactions().isEmpty() && callbackHandler instanceof SelectTransactionCallbackHandler) {
			((SelectTransactionCallbackHandler) callbackHandler)
					.onTransactionSelectionRequested(result.getTransactions());
		} else {
			// Clearing and cancelling come before the callback. The completion is reported as
			// SUCCESSFUL with the server's result code kept.
			processDataHolder.clearAllData();
			m4BankMposClientInterface.cancel();
			callbackHandler.onCompleted(
					new Result(ResultType.SUCCESSFUL,
							"No transactions has been found",
							result.getResultCode())
			);
		}
	}
}
