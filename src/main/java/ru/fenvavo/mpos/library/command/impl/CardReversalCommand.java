/*
 * Prepares a card reversal: execute marks the process data holder with transaction type CANCEL and
 * money interaction CARD, then hands the reversal handler a successful first-step result straight
 * away without contacting any dispatcher, which this class does not hold. Required, and accepted
 * only for card reversal callback handlers.
 */
package ru.fenvavo.mpos.library.command.impl;

import ru.fenvavo.mpos.library.command.Command;
import ru.fenvavo.mpos.library.external.CallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.CardReversalCallbackHandler;
import ru.fenvavo.mpos.library.internal.ProcessDataHolder;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.handling.CardReversalHandler;
import ru.fenvavo.mpos.service.handling.result.TransactionFirstStepResult;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.TransactionTypeConv;
import ru.fenvavo.mpos.service.transactions.data.TransactionMoneyInteractionType;

public class CardReversalCommand implements Command<CardReversalHandler> {

	private final ProcessDataHolder processDataHolder;

	public CardReversalCommand(
			ProcessDataHolder processDataHolder
	) {
		this.processDataHolder = processDataHolder;
	}

	@Override
	public void execute(
			CardReversalHandler operationHandler
	) {
		// The holder is filled before the handler is called, so both values are in place by the
		// time the handler runs.
		processDataHolder.setTransactionType(TransactionTypeConv.CANCEL);
		processDataHolder.setTransactionMoneyInteractionType(TransactionMoneyInteractionType.CARD);
		operationHandler.handle(
				new TransactionFirstStepResult(
						ResultType.SUCCESSFUL,
						null,
						null
				)
		);
	}

	@Override
	public boolean isRequired() {
		return true;
	}

	@Override
	public boolean canBeExecuted(CallbackHandler callbackHandler) {
		return callbackHandler instanceof CardReversalCallbackHandler;
	}
}
