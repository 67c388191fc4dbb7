/*
 * Produces FiscalPrinterOutputData results for the FiscalPrinterInternalHandler from the
 * constructor, but implements no library interface, so its methods are called directly. Each
 * method sends exactly one result to that handler. The print callbacks take the app's PrintingType
 * as given, so no code lookup happens, and completion never carries check data.
 */
package ru.fenvavo.mpos.service.hardware.printer;

import java.util.List;

import ru.fenvavo.mpos.service.commons.data.ErrorCodeDescription;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.hardware.printer.dto.FiscalPrinterOutputData;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.PrinterReceiptListenerResult;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.PrintingType;

public class PrinterCallbackReceiverStubImpl {
    private final FiscalPrinterInternalHandler fiscalPrinterInternalHandler;

    public PrinterCallbackReceiverStubImpl(FiscalPrinterInternalHandler fiscalPrinterInternalHandler) {
        this.fiscalPrinterInternalHandler = fiscalPrinterInternalHandler;
    }

    public void onInitializationPreferences() {
        fiscalPrinterInternalHandler.onResult(new FiscalPrinterOutputData(ResultType.SUCCESSFUL, null, null, null, null, PrinterReceiptListenerResult.ADD_PRINTER));
    }

    public void onDeviceList(List<String> list) {
        // Null and empty lists both produce EMPTY_PRINTERS and are forwarded as received, so the
        // handler may see null in the list argument.
        if (list == null || list.isEmpty()){
            fiscalPrinterInternalHandler.onResult(new FiscalPrinterOutputData(ResultType.SUCCESSFUL, null, list, null, null, PrinterReceiptListenerResult.EMPTY_PRINTERS));
        } else {
            fiscalPrinterInternalHandler.onResult(new FiscalPrinterOutputData(ResultType.SUCCESSFUL, null, list, null, null, PrinterReceiptListenerResult.VIEW_LIST_OF_PRINTERS));
        }
    }

    /**
     * The given printingType is passed on unchanged, and the check slot is always null.
     */
    public void onCompletePrinting(PrintingType printingType) {
        fiscalPrinterInternalHandler.onResult(
                new FiscalPrinterOutputData(
                        ResultType.SUCCESSFUL,
                        null,
                        null,
                        null,
                        printingType,
                        PrinterReceiptListenerResult.COMPLETE_PRINTING));
    }


    public void onErrorPrinting(PrintingType printingType, String errorMessage) {
        // The message and printingType are forwarded unchanged, and a null in either is passed
        // through as well.
        fiscalPrinterInternalHandler.onResult(
                new FiscalPrinterOutputData(
                        ResultType.WITH_ERROR,
                        errorMessage,
                        null,
                        null,
                        printingType,
                        PrinterReceiptListenerResult.ERROR_PRINTING));
    }


    public void onReportPrintingZ() {
       fiscalPrinterInternalHandler.onResult(
               new FiscalPrinterOutputData(ResultType.SUCCESSFUL, null, null, null, null,
                       PrinterReceiptListenerResult.REPORT_Z)
       );
    }

    public void onReportAlreadyClosed() {
        // Reported as an error with the fixed REPORT_ALREADY_CLOSED code and the Z_REPORT printing
        // type.
        fiscalPrinterInternalHandler.onResult(
                new FiscalPrinterOutputData(
                        ResultType.WITH_ERROR,
                        ErrorCodeDescription.REPORT_ALREADY_CLOSED.getErrorCode(), null, null, PrintingType.Z_REPORT,
                        PrinterReceiptListenerResult.REPORT_ALREADY_CLOSED)
        );
    }

}
