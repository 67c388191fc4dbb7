/*
 * Wraps day closing as a required Command: execute passes the transactions-list handler to the
 * dispatcher's closeDay call, and canBeExecuted accepts only get-transactions-list callback
 * handlers, so the callback type that serves transaction lists also gates day closing.
 */
package ru.fenvavo.mpos.library.command.impl;

import ru.fenvavo.mpos.library.command.Command;
import ru.fenvavo.mpos.library.external.CallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.GetTransactionsListCallbackHandler;
import ru.fenvavo.mpos.library.internal.ProcessDataHolder;
import ru.fenvavo.mpos.service.ServiceDispatcher;
import ru.fenvavo.mpos.service.handling.GetTransactionsListHandler;

public class CloseDayCommand implements Command<GetTransactionsListHandler> {

	private final ServiceDispatcher serviceDispatcher;
	private final ProcessDataHolder processDataHolder;

	public CloseDayCommand(
			ServiceDispatcher serviceDispatcher,
			ProcessDataHolder processDataHolder
	) {
		this.serviceDispatcher = serviceDispatcher;
		this.processDataHolder = processDataHolder;
	}

	@Override
	public void execute(
			GetTransactionsListHandler operationHandler
	) {
		serviceDispatcher.closeDay(operationHandler);
	}

	@Override
	public boolean isRequired() {
		return true;
	}

	@Override
	public boolean canBeExecuted(CallbackHandler callbackHandler) {
		// instanceof returns false for null, so a missing callback handler blocks the command.
		return callbackHandler instanceof GetTransactionsListCallbackHandler;
	}
}
