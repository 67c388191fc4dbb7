/*
 * Combines two printer modules into one and routes each operation to exactly one of them. Fiscal
 * receipts, repeated receipts, X and Z reports, device selection and transaction completion go to
 * the fiscal module. Slip receipts, check and shift reports, deposits, withdrawals and both
 * reconciliation reports go to the slip module. Setup and reset calls reach both modules, slip
 * first. The saved printer name combines both modules' names into one string.
 */
package ru.fenvavo.mpos.service.hardware.printer.hybrid;

import ru.fenvavo.mpos.service.commons.handler.SessionInternalHandler;
import ru.fenvavo.mpos.service.hardware.dto.PrintingCheckDto;
import ru.fenvavo.mpos.service.hardware.network.internal.PrintingCheckOutputData;
import ru.fenvavo.mpos.service.hardware.printer.FiscalPrinterInternalHandler;
import ru.fenvavo.mpos.service.hardware.printer.FiscalPrinterModule;
import ru.fenvavo.mpos.service.hardware.printer.dto.FiscalPrinterInputData;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.PrinterInformationCheck;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.PrinterSeries;
import ru.fenvavo.mpos.service.model.setdb.ReceiptSet;
import ru.fenvavo.mpos.service.model.setdb.SlipSet;

public class HybridPrinterModule<
        ModuleForSlip extends FiscalPrinterModule,
        ModuleForFiscal extends FiscalPrinterModule>
        implements FiscalPrinterModule {

    /**
     * Both delegates are set once in the constructor and never null-checked. If either is null,
     * any call routed to that module throws NullPointerException.
     */
    private ModuleForSlip moduleForSlip;
    private ModuleForFiscal moduleForFiscal;

    public HybridPrinterModule(ModuleForSlip moduleForSlip, ModuleForFiscal moduleForFiscal) {
        this.moduleForSlip = moduleForSlip;
        this.moduleForFiscal = moduleForFiscal;
    }

    @Override
    public void addPrinter(FiscalPrinterInternalHandler fiscalPrinterInternalHandler, PrinterSeries printerSeries) {
        // Both modules are registered with the same handler and series, slip first. If the slip
        // module throws, the fiscal module is never registered.
        moduleForSlip.addPrinter(fiscalPrinterInternalHandler, printerSeries);
        moduleForFiscal.addPrinter(fiscalPrinterInternalHandler, printerSeries);
    }

    @Override
    public String isSavedPrinterName() {
        // Joins the two names with an underscore, for example "A" and "B" give "A_B".
        // String.format prints a null name as the text "null", so the result is never null.
        return String.format(
                "%s_%s",
                moduleForSlip.isSavedPrinterName(),
                moduleForFiscal.isSavedPrinterName());
    }

    @Override
    public void clearSavedPrinterName() {
        // Clears the slip module first, then the fiscal one. An exception from the slip module
        // leaves the fiscal name in place.
        moduleForSlip.clearSavedPrinterName();
        moduleForFiscal.clearSavedPrinterName();
    }

    @Override
    public void printFiscalCheck(
            FiscalPrinterInternalHandler fiscalPrinterInternalHandler,
            FiscalPrinterInputData fiscalPrinterInputData,
            ReceiptSet fiscalConfiguration) {
        // Fiscal receipts are handled only by the fiscal module.
        moduleForFiscal.printFiscalCheck(fiscalPrinterInternalHandler, fiscalPrinterInputData, fiscalConfiguration);
    }

    @Override
    public void printRepeatedCheck(
            FiscalPrinterInternalHandler fiscalPrinterInternalHandler,
            FiscalPrinterInputData fiscalPrinterInputData,
            PrinterInformationCheck printerInformationCheck,
            ReceiptSet fiscalConfiguration) {
        // Reprints go to the same module that printed the original fiscal receipt.
        moduleForFiscal.printRepeatedCheck(fiscalPrinterInternalHandler, fiscalPrinterInputData, printerInformationCheck, fiscalConfiguration);
    }

    @Override
    public void printSlipCheck(
            FiscalPrinterInternalHandler fiscalPrinterInternalHandler,
            FiscalPrinterInputData fiscalPrinterInputData,
            SlipSet nonFiscalConfiguration) {
        // Slip receipts are the only receipt type sent to the slip module.
        moduleForSlip.printSlipCheck(fiscalPrinterInternalHandler, fiscalPrinterInputData, nonFiscalConfiguration);
    }

    @Override
    public void printReportX(
            FiscalPrinterInternalHandler fiscalPrinterInternalHandler,
            SlipSet nonFiscalConfiguration) {
        // The X report goes to the fiscal module even though its configuration is a SlipSet.
        moduleForFiscal.printReportX(fiscalPrinterInternalHandler, nonFiscalConfiguration);
    }

    @Override
    public void printReportZ(
            FiscalPrinterInternalHandler fiscalPrinterInternalHandler,
            ReceiptSet fiscalConfiguration) {
        moduleForFiscal.printReportZ(fiscalPrinterInternalHandler, fiscalConfiguration);
    }

    @Override
    public void printReportCheck(FiscalPrinterInternalHandler fiscalPrinterInternalHandle) {
        // Check and shift reports go to the slip module, not the fiscal one.
        moduleForSlip.printReportCheck(fiscalPrinterInternalHandle);
    }

    @Override
    public void printReportShift(FiscalPrinterInternalHandler fiscalPrinterInternalHandler) {
        moduleForSlip.printReportShift(fiscalPrinterInternalHandler);
    }

    @Override
    public void printDepositMoney(
            FiscalPrinterInternalHandler fiscalPrinterInternalHandler,
            FiscalPrinterInputData fiscalPrinterInputData) {
        // Deposits, withdrawals and both reconciliation reports are handled by the slip module.
        moduleForSlip.printDepositMoney(fiscalPrinterInternalHandler, fiscalPrinterInputData);
    }

    @Override
    public void printWithdrawingMoney(
            FiscalPrinterInternalHandler fiscalPrinterInternalHandler,
            FiscalPrinterInputData fiscalPrinterInputData) {
        moduleForSlip.printWithdrawingMoney(fiscalPrinterInternalHandler, fiscalPrinterInputData);
    }

    @Override
    public void printReconciliationShortReport(
            FiscalPrinterInternalHandler fiscalPrinterInternalHandler,
            FiscalPrinterInputData fiscalPrinterInputData) {
        moduleForSlip.printReconciliationShortReport(fiscalPrinterInternalHandler, fiscalPrinterInputData);

    }

    @Override
    public void printReconciliationFullReport(
            FiscalPrinterInternalHandler fiscalPrinterInternalHandler,
            FiscalPrinterInputData fiscalPrinterInputData) {
        moduleForSlip.printReconciliationFullReport(fiscalPrinterInternalHandler, fiscalPrinterInputData);
    }

    @Override
    public void setSelectedDevice(String device) {
        // Only the fiscal module receives the selected device, so the slip module's selection does
        // not change.
        moduleForFiscal.setSelectedDevice(device);
    }

    @Override
    public void completeTransactionPrinting(PrintingCheckDto dto, SessionInternalHandler<PrintingCheckOutputData> handler) {
        // Transaction completion is delegated entirely to the fiscal module and passes its output
        // to the given handler.
        moduleForFiscal.completeTransactionPrinting(dto, handler);
    }
}
