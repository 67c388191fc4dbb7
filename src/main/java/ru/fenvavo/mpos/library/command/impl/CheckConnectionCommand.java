/*
 * Wraps the connection check as a required Command: execute forwards the handler to the
 * dispatcher's connection check, and canBeExecuted accepts only check-connection callback
 * handlers, so any other handler type, or null, makes it report false.
 */
package ru.fenvavo.mpos.library.command.impl;

import ru.fenvavo.mpos.library.command.Command;
import ru.fenvavo.mpos.library.external.CallbackHandler;
import ru.fenvavo.mpos.library.external.configuration.CheckConnectionCallbackHandler;
import ru.fenvavo.mpos.service.ServiceDispatcher;
import ru.fenvavo.mpos.service.handling.CheckConnectionHandler;

public class CheckConnectionCommand implements Command<CheckConnectionHandler> {

	private final ServiceDispatcher serviceDispatcher;

	/**
	 * The dispatcher given here is the only collaborator and is used on every execute call.
	 */
	public CheckConnectionCommand(ServiceDispatcher serviceDispatcher) {
		this.serviceDispatcher = serviceDispatcher;
	}

	@Override
	public void execute(CheckConnectionHandler checkConnectionHandler) {
		serviceDispatcher.checkConnection(checkConnectionHandler);
	}

	@Override
	public boolean isRequired() {
		return true;
	}

	@Override
	public boolean canBeExecuted(CallbackHandler callbackHandler) {
		return callbackHandler instanceof CheckConnectionCallbackHandler;
	}
}
