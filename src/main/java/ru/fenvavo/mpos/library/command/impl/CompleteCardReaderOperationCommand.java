/*
 * Finishes a card reader operation: execute reads the device to use from the process data holder
 * and passes it, with the concrete completion handler, to the dispatcher. The command is required
 * and canBeExecuted returns true for any callback handler, null included.
 */
package ru.fenvavo.mpos.library.command.impl;

import ru.fenvavo.mpos.library.command.Command;
import ru.fenvavo.mpos.library.external.CallbackHandler;
import ru.fenvavo.mpos.library.handling.configuration.terminal.CompleteCardReaderOperationHandlerImpl;
import ru.fenvavo.mpos.library.internal.ProcessDataHolder;
import ru.fenvavo.mpos.service.ServiceDispatcher;

public class CompleteCardReaderOperationCommand implements Command<CompleteCardReaderOperationHandlerImpl> {

	private final ServiceDispatcher serviceDispatcher;
	private final ProcessDataHolder processDataHolder;

	public CompleteCardReaderOperationCommand(
			ServiceDispatcher serviceDispatcher,
	 		ProcessDataHolder processDataHolder
	) {
		this.serviceDispatcher = serviceDispatcher;
		this.processDataHolder = processDataHolder;
	}

	@Override
	public void execute(
			CompleteCardReaderOperationHandlerImpl operationHandler
	) {
		// The device is looked up at execute time, not at construction, so it is whichever device
		// the holder has at that moment.
		serviceDispatcher.completeCardReaderOperation(
				processDataHolder.getDeviceToUse(),
				operationHandler
		);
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
