/*
 * Completes the current transaction: execute calls the dispatcher's completeTransaction with no
 * arguments, the command is required, and canBeExecuted accepts any callback handler, including
 * null.
 */
package ru.fenvavo.mpos.library.command.impl;

import ru.fenvavo.mpos.library.command.Command;
import ru.fenvavo.mpos.library.external.CallbackHandler;
import ru.fenvavo.mpos.service.ServiceDispatcher;
import ru.fenvavo.mpos.service.handling.CompleteTransactionHandler;

public class CompleteTransactionCommand implements Command<CompleteTransactionHandler> {

	private final ServiceDispatcher serviceDispatcher;

	/**
	 * Only the dispatcher is needed, since completion takes no data from a process data holder.
	 */
	public CompleteTransactionCommand(
			ServiceDispatcher serviceDispatcher
	) {
		this.serviceDispatcher = serviceDispatcher;
	}

	@Override
	public void execute(CompleteTransactionHandler completeTransactionHandler) {
		serviceDispatcher.completeTransaction();
	}

	@Override
	public boolean isRequired() {
		return true;
	}

	@Override
	public boolean canBeExecuted(CallbackHandler callbackHandler) {
		return true;
	}
}
