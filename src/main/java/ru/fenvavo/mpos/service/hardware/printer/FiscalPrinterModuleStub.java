/*
 * Implements FiscalPrinterModule without any device or network. Each print method wraps the
 * caller's handler in a new PrinterCallbackReceiverStubImpl and reports completion at once, on the
 * calling thread, tagged with the PrintingType that matches the request. No state is kept between
 * calls, so the methods can be called in any order. Device selection and clearing the saved name
 * do nothing.
 */
package ru.fenvavo.mpos.service.hardware.printer;

import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.commons.handler.SessionInternalHandler;
import ru.fenvavo.mpos.service.hardware.dto.PrintingCheckDto;
import ru.fenvavo.mpos.service.hardware.network.PrintingCheckResponse;
import ru.fenvavo.mpos.service.hardware.network.internal.PrintingCheckOutputData;
import ru.fenvavo.mpos.service.hardware.printer.dto.FiscalPrinterInputData;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.PrinterInformationCheck;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.PrinterSeries;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.PrintingType;
import ru.fenvavo.mpos.service.model.setdb.ReceiptSet;
import ru.fenvavo.mpos.service.model.setdb.SlipSet;

public class FiscalPrinterModuleStub implements FiscalPrinterModule {

	@Override
	public void addPrinter(FiscalPrinterInternalHandler handler, PrinterSeries printerSeries) {
		// Adding a printer succeeds at once by firing onInitializationPreferences.
		PrinterCallbackReceiverStubImpl printerCallbackReceiverStub = new PrinterCallbackReceiverStubImpl(handler);
		printerCallbackReceiverStub.onInitializationPreferences();
	}

	@Override
	public String isSavedPrinterName() {
		// Always returns the fixed name "Stub", never null.
		return "Stub";
	}

	@Override
	public void clearSavedPrinterName() {

	}

	@Override
	public void printFiscalCheck(FiscalPrinterInternalHandler handler, FiscalPrinterInputData fiscalPrinterInputData,
			ReceiptSet fiscalConfiguration) {
		PrinterCallbackReceiverStubImpl printerCallbackReceiverStub = new PrinterCallbackReceiverStubImpl(handler);
		// Completion is reported before this method returns, tagged FISCAL_TRANSACTION.
		printerCallbackReceiverStub.onCompletePrinting(PrintingType.FISCAL_TRANSACTION);
	}

	@Override
	public void printRepeatedCheck(FiscalPrinterInternalHandler handler,
			FiscalPrinterInputData fiscalPrinterInputData, PrinterInformationCheck printerInformationCheck,
			ReceiptSet fiscalConfiguration) {
		PrinterCallbackReceiverStubImpl printerCallbackReceiverStub = new PrinterCallbackReceiverStubImpl(handler);
		printerCallbackReceiverStub.onCompletePrinting(PrintingType.REPEAT_TRANSACTION);
	}

	@Override
	public void printSlipCheck(FiscalPrinterInternalHandler handler, FiscalPrinterInputData fiscalPrinterInputData,
			SlipSet nonFiscalConfiguration) {
		PrinterCallbackReceiverStubImpl printerCallbackReceiverStub = new PrinterCallbackReceiverStubImpl(handler);
		// Slip printing reports SLIP_REPORT, a type the Shtrih-M module never handles.
		printerCallbackReceiverStub.onCompletePrinting(PrintingType.SLIP_REPORT);
	}

	@Override
	public void printReportX(FiscalPrinterInternalHandler handler, SlipSet nonFiscalConfiguration) {
		PrinterCallbackReceiverStubImpl printerCallbackReceiverStub = new PrinterCallbackReceiverStubImpl(handler);
		printerCallbackReceiverStub.onCompletePrinting(PrintingType.X_REPORT);
	}

	@Override
	public void printReportZ(FiscalPrinterInternalHandler handler, ReceiptSet fiscalConfiguration) {
		PrinterCallbackReceiverStubImpl printerCallbackReceiverStub = new PrinterCallbackReceiverStubImpl(handler);
		// The Z report uses its own callback, onReportPrintingZ, while every other print method
		// here calls onCompletePrinting.
		printerCallbackReceiverStub.onReportPrintingZ();
	}

	@Override
	public void printReportCheck(FiscalPrinterInternalHandler handler) {
		PrinterCallbackReceiverStubImpl printerCallbackReceiverStub = new PrinterCallbackReceiverStubImpl(handler);
		// The remaining report and cash methods follow the same pattern, each with its own
		// PrintingType.
		printerCallbackReceiverStub.onCompletePrinting(PrintingType.CHECK_REPORT);
	}

	@Override
	public void printReportShift(FiscalPrinterInternalHandler handler) {
		PrinterCallbackReceiverStubImpl printerCallbackReceiverStub = new PrinterCallbackReceiverStubImpl(handler);
		printerCallbackReceiverStub.onCompletePrinting(PrintingType.SHIFT_REPORT);
	}

	@Override
	public void printDepositMoney(FiscalPrinterInternalHandler handler,
			FiscalPrinterInputData fiscalPrinterInputData) {
		PrinterCallbackReceiverStubImpl printerCallbackReceiverStub = new PrinterCallbackReceiverStubImpl(handler);
		printerCallbackReceiverStub.onCompletePrinting(PrintingType.DEPOSIT_MONEY_REPORT);
	}

	@Override
	public void printWithdrawingMoney(FiscalPrinterInternalHandler handler,
			FiscalPrinterInputData fiscalPrinterInputData) {
		PrinterCallbackReceiverStubImpl printerCallbackReceiverStub = new PrinterCallbackReceiverStubImpl(handler);
		printerCallbackReceiverStub.onCompletePrinting(PrintingType.WITHDRAWING_MONEY_REPORT);
	}

	@Override
	public void printReconciliationShortReport(FiscalPrinterInternalHandler handler,
			FiscalPrinterInputData fiscalPrinterInputData) {
		PrinterCallbackReceiverStubImpl printerCallbackReceiverStub = new PrinterCallbackReceiverStubImpl(handler);
		printerCallbackReceiverStub.onCompletePrinting(PrintingType.RECONCILIATION_SHORT_REPORT);
	}

	@Override
	public void printReconciliationFullReport(FiscalPrinterInternalHandler handler,
			FiscalPrinterInputData fiscalPrinterInputData) {
		PrinterCallbackReceiverStubImpl printerCallbackReceiverStub = new PrinterCallbackReceiverStubImpl(handler);
		printerCallbackReceiverStub.onCompletePrinting(PrintingType.RECONCILIATION_FULL_REPORT);
	}
	
	@Override
	public void setSelectedDevice(String selectedDeviceMacAddress) {
		
	}

	@Override
	public void completeTransactionPrinting(PrintingCheckDto printingCheckDto,
			SessionInternalHandler<PrintingCheckOutputData> printingCheckOutputDataSessionInternalHandler) {
		// Reports success with an empty message and an empty PrintingCheckResponse without sending
		// any request. The handler is called synchronously, and a null handler throws
		// NullPointerException.
		printingCheckOutputDataSessionInternalHandler.onResult(new PrintingCheckOutputData(ResultType.SUCCESSFUL, "", new PrintingCheckResponse()));
	}

}
