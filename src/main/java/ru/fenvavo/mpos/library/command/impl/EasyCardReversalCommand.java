/*
 * Prepares a simplified reversal: execute sets only the transaction type CANCEL in the process
 * data holder and immediately gives the reversal handler a successful first-step result. It is
 * required and accepted only with an easy-reversal card callback handler.
 */
package ru.fenvavo.mpos.library.command.impl;

import ru.fenvavo.mpos.library.command.Command;
import ru.fenvavo.mpos.library.external.CallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.EasyReversalCardCallbackHandler;
import ru.fenvavo.mpos.library.internal.ProcessDataHolder;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.handling.ReversalHandler;
import ru.fenvavo.mpos.service.handling.result.TransactionFirstStepResult;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.TransactionTypeConv;

public class EasyCardReversalCommand implements Command<ReversalHandler> {

	private final ProcessDataHolder processDataHolder;

	public EasyCardReversalCommand(
			ProcessDataHolder processDataHolder
	) {
		this.processDataHolder = processDataHolder;
	}

	@Override
	public void execute(
			ReversalHandler operationHandler
	) {
		// Unlike the card reversal command, this command does not change the holder's money
		// interaction type; it writes the transaction type alone before calling the handler.
		processDataHolder.setTransactionType(TransactionTypeConv.CANCEL);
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
		return callbackHandler instanceof EasyReversalCardCallbackHandler;
	}
}
