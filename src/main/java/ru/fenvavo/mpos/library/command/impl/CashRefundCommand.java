/*
 * Prepares a cash refund: execute records REFUND and CASH in the process data holder and then
 * reports a successful first step to the refund handler at once, with no dispatcher involved.
 * Required, and accepted only with a cash refund callback handler.
 */
package ru.fenvavo.mpos.library.command.impl;

import ru.fenvavo.mpos.library.command.Command;
import ru.fenvavo.mpos.library.external.CallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.CashRefundCallbackHandler;
import ru.fenvavo.mpos.library.internal.ProcessDataHolder;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.handling.CashRefundHandler;
import ru.fenvavo.mpos.service.handling.result.TransactionFirstStepResult;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.TransactionTypeConv;
import ru.fenvavo.mpos.service.transactions.data.TransactionMoneyInteractionType;

public class CashRefundCommand implements Command<CashRefundHandler> {

	private final ProcessDataHolder processDataHolder;

	public CashRefundCommand(
			ProcessDataHolder processDataHolder
	) {
		this.processDataHolder = processDataHolder;
	}

	@Override
	public void execute(
			CashRefundHandler operationHandler
	) {
		// Unlike the card refund command, no partial-refund flag is written here; only the
		// transaction type and money interaction type are set before the handler runs.
		processDataHolder.setTransactionType(TransactionTypeConv.REFUND);
		processDataHolder.setTransactionMoneyInteractionType(TransactionMoneyInteractionType.CASH);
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
		return callbackHandler instanceof CashRefundCallbackHandler;
	}
}
