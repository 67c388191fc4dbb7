/*
 * Bridges the ShtrihPrinterCallbackReceiver interface to the app. Connection success is passed to
 * the FiscalPrinterModuleShtrihM, while every other callback is wrapped in a
 * FiscalPrinterOutputData and sent to the FiscalPrinterInternalHandler. Each result carries a
 * PrinterReceiptListenerResult tag for the event and a ResultType of SUCCESSFUL or WITH_ERROR.
 * Completion reports an empty PrinterInformationCheck built with no values set rather than
 * converted data. A connection failure is reported as ERROR_PRINTING with PrintingType.UNKNOWN.
 */
package ru.fenvavo.mpos.service.hardware.printer;

import java.util.List;

import ru.fenvavo.mpos.service.commons.data.ErrorCodeDescription;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.hardware.printer.dto.FiscalPrinterOutputData;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.PrinterInformationCheck;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.PrinterReceiptListenerResult;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.PrintingType;

import test.librarywrapper.ShtrihPrinterCallbackReceiver;
import test.librarywrapper.enums.TypePrint;

public class PrinterCallbackReceiverStrihMmpl implements ShtrihPrinterCallbackReceiver {
    private final FiscalPrinterInternalHandler fiscalPrinterInternalHandler;
    /**
     * Module that is told when the library connects; it is used only by onConnected.
     */
    private FiscalPrinterModuleShtrihM fiscalPrinterModuleShtrihM;

    public PrinterCallbackReceiverStrihMmpl(FiscalPrinterInternalHandler fiscalPrinterInternalHandler, FiscalPrinterModuleShtrihM fiscalPrinterModuleShtrihM) {
        this.fiscalPrinterInternalHandler = fiscalPrinterInternalHandler;
        this.fiscalPrinterModuleShtrihM = fiscalPrinterModuleShtrihM;
    }

    @Override
    public void onInitializationPreferences() {
        fiscalPrinterInternalHandler.onResult(new FiscalPrinterOutputData(ResultType.SUCCESSFUL, null, null, null, null, PrinterReceiptListenerResult.ADD_PRINTER));
    }

    @Override
    public void onDeviceList(List<String> list) {
        // Null and empty lists are both forwarded as EMPTY_PRINTERS, and any list with entries
        // becomes VIEW_LIST_OF_PRINTERS.
        if (list == null || list.isEmpty()){
            fiscalPrinterInternalHandler.onResult(new FiscalPrinterOutputData(ResultType.SUCCESSFUL, null, list, null, null, PrinterReceiptListenerResult.EMPTY_PRINTERS));
        } else {
            fiscalPrinterInternalHandler.onResult(new FiscalPrinterOutputData(ResultType.SUCCESSFUL, null, list, null, null, PrinterReceiptListenerResult.VIEW_LIST_OF_PRINTERS));
        }
    }
    @Override
    public void onCompletePrinting(TypePrint typePrint) {
        // The library's completion callback carries no result data, so the check is built from an
        // empty Builder. It is never null, whatever the print type.
        PrinterInformationCheck printerInformationCheck = new PrinterInformationCheck.Builder().build();
        fiscalPrinterInternalHandler.onResult(
                new FiscalPrinterOutputData(
                        ResultType.SUCCESSFUL,
                        null,
                        null,
                        printerInformationCheck,
                        PrintingType.getByCode(typePrint.getCodeType()),
                        PrinterReceiptListenerResult.COMPLETE_PRINTING));
    }

    @Override
    public void onErrorPrinting(TypePrint typePrint, String errorMessage) {
        // The print type is mapped to PrintingType by its numeric code, and the library's message
        // is passed through as the error text.
        fiscalPrinterInternalHandler.onResult(
                new FiscalPrinterOutputData(
                        ResultType.WITH_ERROR,
                        errorMessage, null, null, PrintingType.getByCode(typePrint.getCodeType()),
                        PrinterReceiptListenerResult.ERROR_PRINTING)
        );
    }


    @Override
    public void onReportPrintingZ() {
        fiscalPrinterInternalHandler.onResult(
                new FiscalPrinterOutputData(ResultType.SUCCESSFUL, null, null, null, null, PrinterReceiptListenerResult.REPORT_Z)
        );
    }

    @Override
    public void onReportAlreadyClosed() {
        // Uses the fixed REPORT_ALREADY_CLOSED error code and sets the printing type to Z_REPORT
        // itself.
        fiscalPrinterInternalHandler.onResult(
                new FiscalPrinterOutputData(
                        ResultType.WITH_ERROR,
                        ErrorCodeDescription.REPORT_ALREADY_CLOSED.getErrorCode(), null, null, PrintingType.Z_REPORT,
                        PrinterReceiptListenerResult.REPORT_ALREADY_CLOSED)
        );
    }

    @Override
    public void onConnected() {
        // Connection success is forwarded only to the module, and the handler receives nothing for
        // this event.
        fiscalPrinterModuleShtrihM.onConnected();
    }

    @Override
    public void onConnectionError(String s) {
        // A connection failure has no print type, so UNKNOWN is used. It is reported with the same
        // ERROR_PRINTING tag as a failed printout and carries the library's message.
        fiscalPrinterInternalHandler.onResult(
                new FiscalPrinterOutputData(
                        ResultType.WITH_ERROR,
                        s, null, null, PrintingType.UNKNOWN,
                        PrinterReceiptListenerResult.ERROR_PRINTING));
    }

}
