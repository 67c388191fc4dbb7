/*
 * Routes the first step of a payment to the client callback: if the result reports an existing
 * workflow the client is asked for workflow data, otherwise for transaction data.
 */
package ru.fenvavo.mpos.library.handling.transactions;

import ru.fenvavo.mpos.library.external.transactions.PaymentCallbackHandler;
import ru.fenvavo.mpos.library.handling.BaseHandler;
import ru.fenvavo.mpos.service.handling.PaymentHandler;
import ru.fenvavo.mpos.service.handling.result.PaymentFirstStepResult;

public class PaymentHandlerImpl extends BaseHandler<PaymentCallbackHandler>
		implements PaymentHandler {


	public PaymentHandlerImpl(PaymentCallbackHandler callbackHandler) {
		super(callbackHandler);
	}


	@Override
	public void handle(PaymentFirstStepResult result) {
		if (result.isWorkFlowExisted()) {
			callbackHandler.onWorkFlowDataRequested();
		} else {
			callbackHandler.onTransactionDataRequested();
		}
	}
}
