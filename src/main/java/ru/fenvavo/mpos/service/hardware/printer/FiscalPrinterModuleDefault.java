/*
 * Provides a no-op printer module: every method returns at once, the handlers it is given are
 * never called, and no network request is made. isSavedPrinterName returns null. The flag-based
 * factory picks this module when the app runs on something other than a recognised device and
 * printing is switched off, so callers can use the same interface without a printer.
 */
package ru.fenvavo.mpos.service.hardware.printer;

import ru.fenvavo.mpos.service.commons.handler.SessionInternalHandler;
import ru.fenvavo.mpos.service.hardware.dto.PrintingCheckDto;
import ru.fenvavo.mpos.service.hardware.network.internal.PrintingCheckOutputData;
import ru.fenvavo.mpos.service.hardware.printer.dto.FiscalPrinterInputData;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.PrinterInformationCheck;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.PrinterSeries;
import ru.fenvavo.mpos.service.model.setdb.ReceiptSet;
import ru.fenvavo.mpos.service.model.setdb.SlipSet;

public class FiscalPrinterModuleDefault
    implements FiscalPrinterModule
{

    /**
     * The handler is ignored, so a caller waiting for a printer-added callback never receives one.
     */
    @Override
    public void addPrinter( FiscalPrinterInternalHandler fiscalPrinterInternalHandler, PrinterSeries printerSeries )
    {

    }

    @Override
    public String isSavedPrinterName()
    {
        // Null means no printer is saved; callers must handle null rather than an empty name.
        return null;
    }

    @Override
    public void clearSavedPrinterName()
    {

    }

    @Override
    public void printFiscalCheck( FiscalPrinterInternalHandler fiscalPrinterInternalHandler, FiscalPrinterInputData fiscalPrinterInputData, ReceiptSet fiscalConfiguration )
    {

    }

    @Override
    public void printRepeatedCheck( FiscalPrinterInternalHandler fiscalPrinterInternalHandler, FiscalPrinterInputData fiscalPrinterInputData, PrinterInformationCheck printerInformationCheck, ReceiptSet fiscalConfiguration )
    {

    }

    @Override
    public void printSlipCheck( FiscalPrinterInternalHandler fiscalPrinterInternalHandler, FiscalPrinterInputData fiscalPrinterInputData, SlipSet nonFiscalConfiguration )
    {

    }

    @Override
    public void printReportX( FiscalPrinterInternalHandler fiscalPrinterInternalHandler, SlipSet nonFiscalConfiguration )
    {

    }

    @Override
    public void printReportZ( FiscalPrinterInternalHandler fiscalPrinterInternalHandler, ReceiptSet fiscalConfiguration )
    {

    }

    @Override
    public void printReportCheck( FiscalPrinterInternalHandler fiscalPrinterInternalHandler )
    {

    }

    @Override
    public void printReportShift( FiscalPrinterInternalHandler fiscalPrinterInternalHandler )
    {

    }

    @Override
    public void printDepositMoney( FiscalPrinterInternalHandler fiscalPrinterInternalHandler, FiscalPrinterInputData fiscalPrinterInputData )
    {

    }

    @Override
    public void printWithdrawingMoney( FiscalPrinterInternalHandler fiscalPrinterInternalHandler, FiscalPrinterInputData fiscalPrinterInputData )
    {

    }

    @Override
    public void printReconciliationShortReport( FiscalPrinterInternalHandler fiscalPrinterInternalHandler, FiscalPrinterInputData fiscalPrinterInputData )
    {

    }

    @Override
    public void printReconciliationFullReport( FiscalPrinterInternalHandler fiscalPrinterInternalHandler, FiscalPrinterInputData fiscalPrinterInputData )
    {

    }

    @Override
    public void setSelectedDevice( String device )
    {

    }

    /**
     * The handler is never invoked here, so nothing waiting on the check-upload result will be
     * notified.
     */
    @Override
    public void completeTransactionPrinting (PrintingCheckDto dto,
                                             SessionInternalHandler<PrintingCheckOutputData> handler)
    {

    }

}
