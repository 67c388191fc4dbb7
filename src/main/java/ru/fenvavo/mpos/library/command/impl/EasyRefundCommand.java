/*
 * Prepares a simplified refund whose money interaction type is chosen by whoever builds it:
 * execute records REFUND and that type in the process data holder, switches partial refund on
 * unconditionally, and reports success to the refund handler at once. Required, and accepted only
 * with an easy refund callback handler.
 */
package ru.fenvavo.mpos.library.command.impl;

import ru.fenvavo.mpos.library.command.Command;
import ru.fenvavo.mpos.library.external.CallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.EasyRefundCallbackHandler;
import ru.fenvavo.mpos.library.internal.ProcessDataHolder;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.handling.RefundHandler;
import ru.fenvavo.mpos.service.handling.result.TransactionFirstStepResult;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.TransactionTypeConv;
import ru.fenvavo.mpos.service.transactions.data.TransactionMoneyInteractionType;

public class EasyRefundCommand implements Command<RefundHandler> {

	private final ProcessDataHolder processDataHolder;
	/**
	 * Fixed at construction, so one instance always refunds with the same interaction type; for
	 * example, one built with CASH marks every refund it runs as cash.
	 */
	private final TransactionMoneyInteractionType type;

	public EasyRefundCommand(
			ProcessDataHolder processDataHolder,
			TransactionMoneyInteractionType type
	) {
		this.processDataHolder = processDataHolder;
		this.type = type;
	}

	@Override
	public void execute(
			RefundHandler refundHandler
	) {
		processDataHolder.setTransactionType(TransactionTypeConv.REFUND);
		processDataHolder.setTransactionMoneyInteractionType(type);
		// Partial refund is forced on here, whereas the card refund command asks the dispatcher
		// whether PARTIAL_REFUND is allowed.
		processDataHolder.setPartRefundEnabled(true);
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
		return callbackHandler instanceof EasyRefundCallbackHandler;
	}
}
