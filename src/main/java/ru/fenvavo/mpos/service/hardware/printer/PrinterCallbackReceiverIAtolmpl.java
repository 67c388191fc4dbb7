/*
 * Adapts the ExternalPrinterCallbackReceiver interface from the fiscal printer library to the
 * FiscalPrinterInternalHandler: every callback builds one FiscalPrinterOutputData and passes it to
 * onResult. The last constructor argument, a PrinterReceiptListenerResult, tells the handler which
 * event occurred, while ResultType marks success or error. Only completed fiscal and repeat
 * transactions have their check data converted, through
 * ExternalPrinterInformationCheckConverterAtol. No state is held apart from the handler.
 */
package ru.fenvavo.mpos.service.hardware.printer;

import java.util.List;

import m4bank.ru.fiscalprinterlibrary.ExternalPrinterCallbackReceiver;
import m4bank.ru.fiscalprinterlibrary.dto.FiscalPrinterResultData;
import m4bank.ru.fiscalprinterlibrary.enums.TypePrint;

import ru.fenvavo.mpos.service.commons.data.ErrorCodeDescription;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.hardware.printer.conversion.atol.ExternalPrinterInformationCheckConverterAtol;
import ru.fenvavo.mpos.service.hardware.printer.dto.FiscalPrinterOutputData;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.PrinterInformationCheck;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.PrinterReceiptListenerResult;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.PrintingType;

public class PrinterCallbackReceiverIAtolmpl implements ExternalPrinterCallbackReceiver {
    /**
     * Receives every event from this adapter. It is final, so all callbacks report to the same
     * handler.
     */
    private final FiscalPrinterInternalHandler fiscalPrinterInternalHandler;

    public PrinterCallbackReceiverIAtolmpl(FiscalPrinterInternalHandler fiscalPrinterInternalHandler) {
        this.fiscalPrinterInternalHandler = fiscalPrinterInternalHandler;
    }

    @Override
    public void onInitializationPreferences() {
        // Preference initialisation is reported as a successful ADD_PRINTER event with all data
        // slots null.
        fiscalPrinterInternalHandler.onResult(new FiscalPrinterOutputData(ResultType.SUCCESSFUL, null, null, null, null, PrinterReceiptListenerResult.ADD_PRINTER));
    }

    @Override
    public void onDeviceList(List<String> list) {
        // The list is forwarded in both branches and only the tag differs: EMPTY_PRINTERS for null
        // or no entries, VIEW_LIST_OF_PRINTERS otherwise.
        if (list == null || list.isEmpty()){
            fiscalPrinterInternalHandler.onResult(new FiscalPrinterOutputData(ResultType.SUCCESSFUL, null, list, null, null, PrinterReceiptListenerResult.EMPTY_PRINTERS));
        } else {
            fiscalPrinterInternalHandler.onResult(new FiscalPrinterOutputData(ResultType.SUCCESSFUL, null, list, null, null, PrinterReceiptListenerResult.VIEW_LIST_OF_PRINTERS));
        }
    }

    @Override
    public void onCompletePrinting(TypePrint typePrint, FiscalPrinterResultData fiscalPrinterResultData) {
        PrinterInformationCheck printerInformationCheck = null;
        // For FISCAL_TRANSACTION and REPEAT_TRANSACTION the library's check data is converted.
        // Every other type falls through default with printerInformationCheck still null, and
        // fiscalPrinterResultData is not read.
        switch (typePrint) {
            case FISCAL_TRANSACTION:
            case REPEAT_TRANSACTION:
                printerInformationCheck = new ExternalPrinterInformationCheckConverterAtol().convert(fiscalPrinterResultData.getInformationCheckData());
                break;
            default:
                break;
        }
        fiscalPrinterInternalHandler.onResult(
                new FiscalPrinterOutputData(
                        ResultType.SUCCESSFUL,
                        null,
                        null,
                        printerInformationCheck,
                        PrintingType.getByCode(typePrint.getCodeType()),
                        PrinterReceiptListenerResult.COMPLETE_PRINTING)
        );
    }

    @Override
    public void onErrorPrinting(TypePrint typePrint, String errorMessage) {
        // Errors keep the library's message as given and map the print type by its code, so the
        // handler knows which printout failed.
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
        // Already closed reports are errors carrying the REPORT_ALREADY_CLOSED code and a fixed
        // Z_REPORT printing type.
        fiscalPrinterInternalHandler.onResult(
                new FiscalPrinterOutputData(
                        ResultType.WITH_ERROR,
                        ErrorCodeDescription.REPORT_ALREADY_CLOSED.getErrorCode(), null, null, PrintingType.Z_REPORT,
                        PrinterReceiptListenerResult.REPORT_ALREADY_CLOSED)
        );
    }
}
