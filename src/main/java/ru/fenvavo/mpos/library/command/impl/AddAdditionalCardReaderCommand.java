/*
 * Wraps the add-additional-card-reader step as a Command: execute hands the given handler straight
 * to the service dispatcher, isRequired always answers true, and canBeExecuted accepts only
 * callback handlers of the add-additional-card-reader kind.
 */
package ru.fenvavo.mpos.library.command.impl;

import ru.fenvavo.mpos.library.command.Command;
import ru.fenvavo.mpos.library.external.CallbackHandler;
import ru.fenvavo.mpos.library.external.cardreader.AddAdditionalCardReaderCallbackHandler;
import ru.fenvavo.mpos.service.ServiceDispatcher;
import ru.fenvavo.mpos.service.handling.AddAdditionalCardReaderHandler;

public class AddAdditionalCardReaderCommand implements Command<AddAdditionalCardReaderHandler> {

	private final ServiceDispatcher serviceDispatcher;

	public AddAdditionalCardReaderCommand(
			ServiceDispatcher serviceDispatcher
	) {
		this.serviceDispatcher = serviceDispatcher;
	}

	@Override
	public void execute(
			AddAdditionalCardReaderHandler operationHandler
	) {
		serviceDispatcher.addAdditionalCardReader(operationHandler);
	}

	@Override
	public boolean isRequired() {
		return true;
	}

	@Override
	public boolean canBeExecuted(CallbackHandler callbackHandler) {
		return callbackHandler instanceof AddAdditionalCardReaderCallbackHandler;
	}
}
