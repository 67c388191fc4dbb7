/*
 * Wraps adding a printer as a Command that is not required: execute passes the print-receipt
 * handler to the dispatcher together with the printer series model read from the shared process
 * data holder, and canBeExecuted accepts only printing callback handlers.
 */
package ru.fenvavo.mpos.library.command.impl;

import ru.fenvavo.mpos.library.command.Command;
import ru.fenvavo.mpos.library.external.CallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.PrintingCallbackHandler;
import ru.fenvavo.mpos.library.internal.ProcessDataHolder;
import ru.fenvavo.mpos.service.ServiceDispatcher;
import ru.fenvavo.mpos.service.handling.transactions.PrintReceiptTransactionHandler;

public class AddNewPrinterCommand implements Command<PrintReceiptTransactionHandler> {

	private final ServiceDispatcher serviceDispatcher;
	private final ProcessDataHolder processDataHolder;

	public AddNewPrinterCommand(
			ServiceDispatcher serviceDispatcher,
			ProcessDataHolder processDataHolder
	) {
		this.serviceDispatcher = serviceDispatcher;
		this.processDataHolder = processDataHolder;
	}

	@Override
	public void execute(
			PrintReceiptTransactionHandler printReceiptTransactionHandler
	) {
		// The series model is read from the holder at execute time, not at construction, so it is
		// whatever the holder carries when this command runs.
		serviceDispatcher.addPrinter(
				printReceiptTransactionHandler,
				processDataHolder.getPrinterSeriesModel()
		);
	}

	@Override
	public boolean isRequired() {
		return false;
	}

	@Override
	public boolean canBeExecuted(CallbackHandler callbackHandler) {
		return callbackHandler instanceof PrintingCallbackHandler;
	}
}
