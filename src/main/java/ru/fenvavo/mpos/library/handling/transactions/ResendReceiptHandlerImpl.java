/*
 * Reports the outcome of resending a receipt by copying its result type, description and code into
 * a Result for the client's completion callback. No other state is touched, and failures reach the
 * same callback as successes.
 */
package ru.fenvavo.mpos.library.handling.transactions;

import ru.fenvavo.mpos.library.external.transactions.ResendReceiptCallbackHandler;
import ru.fenvavo.mpos.library.handling.BaseHandler;
import ru.fenvavo.mpos.service.handling.ResendReceiptHandler;
import ru.fenvavo.mpos.service.handling.result.ResendReceiptResult;
import ru.fenvavo.mpos.service.result.Result;

public class ResendReceiptHandlerImpl extends BaseHandler<ResendReceiptCallbackHandler>
		implements ResendReceiptHandler {


	public ResendReceiptHandlerImpl(ResendReceiptCallbackHandler callbackHandler) {
		super(callbackHandler);
	}

	@Override
	public void handle(ResendReceiptResult result) {
		callbackHandler.onCompleted(new Result(
				result.getResultType(),
				result.getDescription(),
				result.getResultCode()

		));
	}
}
