/*
 * Prepares a card refund without starting it: execute records REFUND and CARD in the process data
 * holder, stores whether partial refunds are allowed as the dispatcher reports it, then reports
 * success to the refund handler at once. Required, and runnable only with a card refund callback
 * handler.
 */
package ru.fenvavo.mpos.library.command.impl;

import ru.fenvavo.mpos.library.command.Command;
import ru.fenvavo.mpos.library.external.CallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.CardRefundCallbackHandler;
import ru.fenvavo.mpos.library.internal.ProcessDataHolder;
import ru.fenvavo.mpos.service.ServiceDispatcher;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.data.dynamic.objects.OperationType;
import ru.fenvavo.mpos.service.handling.RefundHandler;
import ru.fenvavo.mpos.service.handling.result.TransactionFirstStepResult;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.TransactionTypeConv;
import ru.fenvavo.mpos.service.transactions.data.TransactionMoneyInteractionType;

public class CardRefundCommand implements Command<RefundHandler> {

	private final ServiceDispatcher serviceDispatcher;
	private final ProcessDataHolder processDataHolder;

	public CardRefundCommand(
			ServiceDispatcher serviceDispatcher,
			ProcessDataHolder processDataHolder
	) {
		this.serviceDispatcher = serviceDispatcher;
		this.processDataHolder = processDataHolder;
	}

	@Override
	public void execute(
			RefundHandler refundHandler
	) {
		processDataHolder.setTransactionType(TransactionTypeConv.REFUND);
		processDataHolder.setTransactionMoneyInteractionType(TransactionMoneyInteractionType.CARD);
		// The partial-refund flag comes from the dispatcher's check of
		// OperationType.PARTIAL_REFUND at execute time, so it follows the current permission
		// rather than the fixed true used by the easy refund command.
		processDataHolder.setPartRefundEnabled(
				serviceDispatcher.isOperationAllowed(OperationType.PARTIAL_REFUND)
		);
		// The handler receives a successful first-step result with both remaining fields null; no
		// dispatcher refund call is made here.
		refundHandler.handle(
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
		return callbackHandler instanceof CardRefundCallbackHandler;
	}
}
