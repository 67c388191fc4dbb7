/*
 * Implements FiscalPrinterModule by delegating every method to a strategy, with the same arguments
 * in the same order. AisinoPrinterFactory picks that strategy once, at construction, from the
 * context and a boolean flag. The module holds no state except that strategy, so printer
 * selection, the saved printer name and every print or report outcome are the strategy's concern.
 * Apart from isSavedPrinterName, which returns a String, the methods return nothing, and results
 * reach callers only through the handlers they pass in.
 */
package ru.fenvavo.mpos.service.hardware.printer;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;

import ru.fenvavo.mpos.service.commons.handler.SessionInternalHandler;
import ru.fenvavo.mpos.service.hardware.dto.PrintingCheckDto;
import ru.fenvavo.mpos.service.hardware.network.internal.PrintingCheckOutputData;
import ru.fenvavo.mpos.service.hardware.printer.dto.FiscalPrinterInputData;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.PrinterInformationCheck;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.PrinterSeries;
import ru.fenvavo.mpos.service.hardware.printer.umka.AisinoPrinterFactory;
import ru.fenvavo.mpos.service.hardware.printer.umka.AisinoPrinterStrategy;
import ru.fenvavo.mpos.service.model.setdb.ReceiptSet;
import ru.fenvavo.mpos.service.model.setdb.SlipSet;

public class FiscalPrinterModuleAisino implements FiscalPrinterModule {

    /**
     * Assigned only in the constructor and never replaced, so a different flag value needs a new
     * module instance.
     */
    private AisinoPrinterStrategy strategy;

    public FiscalPrinterModuleAisino(Context ctx, boolean isUmkaEnabled) {
        BluetoothAdapter.getDefaultAdapter();
        // The flag is read only here, and AisinoPrinterFactory decides which implementation each
        // value yields.
        strategy = AisinoPrinterFactory.getStrategy(ctx, isUmkaEnabled);
    }

    @Override
    public void addPrinter(FiscalPrinterInternalHandler handler, PrinterSeries printer) {
        // The module caches nothing about the added printer, so later calls rely entirely on the
        // strategy.
        strategy.addPrinter(handler, printer);
    }

    @Override
    public String isSavedPrinterName() {
        // Returns the strategy's string unchanged. Per the interface contract this is the saved
        // printer name, not a yes/no answer.
        return strategy.isSavedPrinterName();
    }

    @Override
    public void clearSavedPrinterName() {
        strategy.clearSavedPrinterName();
    }

    @Override
    public void printFiscalCheck(FiscalPrinterInternalHandler handler, FiscalPrinterInputData fiscalData, ReceiptSet data) {
        strategy.printFiscalCheck(handler, fiscalData, data);
    }

    @Override
    public void printRepeatedCheck(FiscalPrinterInternalHandler handler, FiscalPrinterInputData fiscalData, PrinterInformationCheck printerInformationCheck, ReceiptSet data) {
        // The earlier check's details are forwarded exactly as given, and this module neither
        // looks them up nor inspects them.
        strategy.printRepeatedCheck(handler, fiscalData, printerInformationCheck, data);
    }

    @Override
    public void printSlipCheck(FiscalPrinterInternalHandler handler, FiscalPrinterInputData fiscalData, SlipSet data) {
        strategy.printSlipCheck(handler, fiscalData, data);
    }

    @Override
    public void printReportX(FiscalPrinterInternalHandler handler, SlipSet data) {
        strategy.printReportX(handler, data);
    }

    @Override
    public void printReportZ(FiscalPrinterInternalHandler handler, ReceiptSet data) {
        // The Z report takes ReceiptSet settings and the X report takes SlipSet, and both are
        // passed through untouched.
        strategy.printReportZ(handler, data);
    }

    @Override
    public void printReportCheck(FiscalPrinterInternalHandler handler) {
        strategy.printReportCheck(handler);
    }

    @Override
    public void printReportShift(FiscalPrinterInternalHandler handler) {
        strategy.printReportShift(handler);
    }

    @Override
    public void printDepositMoney(FiscalPrinterInternalHandler handler, FiscalPrinterInputData fiscalData) {
        strategy.printDepositMoney(handler, fiscalData);
    }

    @Override
    public void printWithdrawingMoney(FiscalPrinterInternalHandler handler, FiscalPrinterInputData fiscalData) {
        strategy.printWithdrawingMoney(handler, fiscalData);
    }

    @Override
    public void printReconciliationShortReport(FiscalPrinterInternalHandler handler, FiscalPrinterInputData fiscalData) {
        strategy.printReconciliationShortReport(handler, fiscalData);
    }

    @Override
    public void printReconciliationFullReport(FiscalPrinterInternalHandler handler, FiscalPrinterInputData fiscalData) {
        strategy.printReconciliationFullReport(handler, fiscalData);
    }

    @Override
    public void setSelectedDevice(String printer) {
        // Passes the chosen printer name straight to the strategy.
        strategy.setSelectedDevice(printer);
    }

    @Override
    public void completeTransactionPrinting(PrintingCheckDto data, SessionInternalHandler<PrintingCheckOutputData> handler) {
        // The handler receives PrintingCheckOutputData, the type that
        // PrintingCheckRequestNetworkCallbackReceiver builds from a network reply.
        strategy.completeTransactionPrinting(data, handler);
    }
}
