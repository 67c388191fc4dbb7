/*
 * Turns printer receipt results into client callbacks. Any result that is not successful finishes
 * printing at once with the result's own data. A successful result is dispatched on its listener
 * result to printer registration, printer selection, Z report or completion callbacks. Completing
 * a check that is not one of the listed report types stores the receipt data in the shared process
 * data holder and hands control to the transaction manager. The server's later completion is then
 * answered from that holder.
 */
package ru.fenvavo.mpos.library.handling.transactions;

import ru.fenvavo.mpos.library.TransactionManager;
import ru.fenvavo.mpos.library.external.transactions.PrintingCallbackHandler;
import ru.fenvavo.mpos.library.handling.BaseHandler;
import ru.fenvavo.mpos.library.internal.ProcessDataHolder;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.handling.result.PrinterReceiptResult;
import ru.fenvavo.mpos.service.handling.transactions.PrintReceiptTransactionHandler;
import ru.fenvavo.mpos.service.result.Result;

//todo refactoring
public class PrintCheckHandlerImpl extends BaseHandler<PrintingCallbackHandler>
		implements PrintReceiptTransactionHandler {
	/**
	 * Shared process state; its printing type and receipt data are what a SERVER_COMPLETE_PRINTING
	 * result reports.
	 */
	private final ProcessDataHolder processDataHolder;
	private final TransactionManager transactionManager;

	public PrintCheckHandlerImpl(PrintingCallbackHandler callbackHandler,
	                             ProcessDataHolder processDataHolder,
	                             TransactionManager transactionManager) {
		super(callbackHandler);
		this.processDataHolder = processDataHolder;
		this.transactionManager = transactionManager;
	}


	@Override
	public void handle(PrinterReceiptResult result) {
		if (result.getResultType() == ResultType.SUCCESSFUL) {
			// Listener results that have no case below are ignored and produce no callback.
			switch (result.getPrinterReceiptListenerResult()) {
				case ADD_PRINTER:
					callbackHandler.onPrinterForRegistrationGettingCompleted();
					break;
				case EMPTY_PRINTERS:
					callbackHandler.onNoBoundedPrinterFound();
					break;
				case VIEW_LIST_OF_PRINTERS:
					callbackHandler.onPrinterToUseSelectionRequested(result.getDeviceList());
					break;
				case REPORT_Z:
					callbackHandler.onRequestedReportZ();
					break;
				case COMPLETE_PRINTING:
					completePrinting(result);
					break;
				// A closed report and a printing error share one path, reporting the result with
				// its own printing type and receipt data.
				case REPORT_ALREADY_CLOSED:
				case ERROR_PRINTING:
					callbackHandler.onCompletedPrinting(
							new Result(
									result.getResultType(),
									result.getDescription(),
									result.getResultCode()),
							result.getPrintingType(),
							result.getPrinterInformationCheck()
					);
					break;
				// The printing type and receipt data come from the process data holder rather than
				// from the result, so they reflect what completePrinting or other code stored
				// there earlier.
				case SERVER_COMPLETE_PRINTING:
					callbackHandler.onCompletedPrinting(
							new Result(
									result.getResultType(),
									result.getDescription(),
									result.getResultCode()),
							processDataHolder.getPrintingType(),
							processDataHolder.getPrinterInformationData()
					);
					break;
				default:
					break;
			}
		} else {
			callbackHandler.onCompletedPrinting(
					new Result(
							result.getResultType(),
							result.getDescription(),
							result.getResultCode()),
					result.getPrintingType(),
					result.getPrinterInformationCheck()
			);
		}
	}

	@Override
	public void completePrinting(PrinterReceiptResult result) {
		// Report types finish at once with the result's own printing type and receipt data, as
		// does an UNKNOWN print (a cash box's shift opening report), after which the client repeats
		// a pending check.
		switch (result.getPrintingType()) {
			case UNKNOWN:
			case X_REPORT:
			case Z_REPORT:
			case CHECK_REPORT:
			case SHIFT_REPORT:
			case REPEAT_TRANSACTION:
			case SLIP_REPORT:
			case DEPOSIT_MONEY_REPORT:
			case WITHDRAWING_MONEY_REPORT:
			case RECONCILIATION_SHORT_REPORT:
			case RECONCILIATION_FULL_REPORT:
				callbackHandler.onCompletedPrinting(
						new Result(
								result.getResultType(),
								result.getDescription(),
								result.getResultCode()),
						result.getPrintingType(),
						result.getPrinterInformationCheck()
				);
				break;
			// Any other printing type, such as a transaction's check, is not reported yet. Its
			// receipt data is saved so the server completion can read it back, and
			// completePrintingCheck continues the flow.
			default:
				processDataHolder.setPrinterInformationData(result.getPrinterInformationCheck());
				transactionManager.completePrintingCheck();
				break;
		}
	}
}
