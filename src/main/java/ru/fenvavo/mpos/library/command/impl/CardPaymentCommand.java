/*
 * Starts a card payment: execute marks the process data holder with transaction type PAYMENT and
 * money interaction CARD, then passes the payment handler on to the dispatcher's card payment
 * call. It counts as required, and canBeExecuted accepts only card payment callback handlers.
 */
package ru.fenvavo.mpos.library.command.impl;

import ru.fenvavo.mpos.library.command.Command;
import ru.fenvavo.mpos.library.external.CallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.CardPaymentCallbackHandler;
import ru.fenvavo.mpos.library.internal.ProcessDataHolder;
import ru.fenvavo.mpos.service.ServiceDispatcher;
import ru.fenvavo.mpos.service.handling.PaymentHandler;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.TransactionTypeConv;
import ru.fenvavo.mpos.service.transactions.data.TransactionMoneyInteractionType;

public class CardPaymentCommand implements Command<PaymentHandler> {

	private final ServiceDispatcher serviceDispatcher;
	private final ProcessDataHolder processDataHolder;

	public CardPaymentCommand(
			ServiceDispatcher serviceDispatcher,
			ProcessDataHolder processDataHolder
	) {
		this.serviceDispatcher = serviceDispatcher;
		this.processDataHolder = processDataHolder;
	}

	@Override
	public void execute(
			PaymentHandler paymentHandler
	) {
		// The two setters run before makeCardPayment so both values are in the holder when the
		// dispatcher starts the payment; the Alipay and cash payment commands follow the same
		// order and differ only in the interaction type.
		processDataHolder.setTransactionType(TransactionTypeConv.PAYMENT);
		processDataHolder.setTransactionMoneyInteractionType(TransactionMoneyInteractionType.CARD);
		serviceDispatcher.makeCardPayment(paymentHandler);
	}

	@Override
	public boolean isRequired() {
		return true;
	}

	@Override
	public boolean canBeExecuted(CallbackHandler callbackHandler) {
		return callbackHandler instanceof CardPaymentCallbackHandler;
	}
}
