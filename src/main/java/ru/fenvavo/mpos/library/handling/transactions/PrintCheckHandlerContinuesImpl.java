/*
 * Handles check printing in a continuing flow. Incoming results still go through the parent's
 * dispatch, and that dispatch calls completePrinting, which is overridden here. On completion only
 * a slip report is passed on, through the continues callback, and every other printing type is
 * dropped.
 */
package ru.fenvavo.mpos.library.handling.transactions;

import ru.fenvavo.mpos.library.TransactionManager;
import ru.fenvavo.mpos.library.external.transactions.PrintingCallbackHandler;
import ru.fenvavo.mpos.library.internal.ProcessDataHolder;
import ru.fenvavo.mpos.service.handling.result.PrinterReceiptResult;
import ru.fenvavo.mpos.service.result.Result;

public class PrintCheckHandlerContinuesImpl extends PrintCheckHandlerImpl {

	public PrintCheckHandlerContinuesImpl(PrintingCallbackHandler callbackHandler,
	                                      ProcessDataHolder processDataHolder,
	                                      TransactionManager transactionManager) {
		super(callbackHandler, processDataHolder, transactionManager);
	}

	@Override
	public void handle(PrinterReceiptResult result) {
		super.handle(result);
	}

	@Override
	public void completePrinting(PrinterReceiptResult result) {
		// Unlike the parent, no printing type reaches the process data holder or the transaction
		// manager, so finishing anything other than a slip report produces no callback at all.
		switch (result.getPrintingType()) {
			case SLIP_REPORT:
				callbackHandler.onCompletedPrintingContinues(
						new Result(
								result.getResultType(),
								result.getDescription(),
								result.getResultCode()),
						result.getPrintingType(),
						result.getPrinterInformationCheck()
				);
				break;
			default:
				break;
		}
	}
}
