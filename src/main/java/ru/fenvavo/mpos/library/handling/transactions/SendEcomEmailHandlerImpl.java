/*
 * Reports the result of sending an ecom email by copying its type, description and code into a
 * Result for the client's completion callback. The result type passes through unchanged, so a
 * failed send reaches the same callback as a successful one.
 */
package ru.fenvavo.mpos.library.handling.transactions;

import ru.fenvavo.mpos.library.TransactionManager;
import ru.fenvavo.mpos.library.external.transactions.SendEcomEmailCallbackHandler;
import ru.fenvavo.mpos.library.internal.ProcessDataHolder;
import ru.fenvavo.mpos.service.handling.SendEcomEmailHandler;
import ru.fenvavo.mpos.service.handling.result.BaseResult;
import ru.fenvavo.mpos.service.result.Result;

public class SendEcomEmailHandlerImpl implements SendEcomEmailHandler {
	private final SendEcomEmailCallbackHandler callbackHandler;

	public SendEcomEmailHandlerImpl(SendEcomEmailCallbackHandler callbackHandler,
	                                ProcessDataHolder processDataHolder,
	                                TransactionManager transactionManager) {
		this.callbackHandler = callbackHandler;
	}

	@Override
	public void handle(BaseResult result) {
		callbackHandler.onCompleted(new Result(
				result.getResultType(),
				result.getDescription(),
				result.getResultCode()
		));
	}
}
