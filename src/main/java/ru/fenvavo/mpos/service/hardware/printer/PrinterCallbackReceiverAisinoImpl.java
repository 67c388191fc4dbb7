/*
 * Turns callbacks from the AisinoExternalCallbackReceiver library interface into
 * FiscalPrinterOutputData objects and hands each one to the FiscalPrinterInternalHandler given at
 * construction. Every callback makes exactly one onResult call. Each call is tagged with a
 * PrinterReceiptListenerResult that names the event and a ResultType of SUCCESSFUL or WITH_ERROR.
 * Check data is converted only when a fiscal or repeat transaction completes, and all other
 * results carry null in that slot. The class keeps no state beyond the handler reference, so it
 * needs no particular order of callbacks.
 */
package ru.fenvavo.mpos.service.hardware.printer;

import java.util.List;

import ru.fenvavo.aisinoprinterlib.AisinoExternalCallbackReceiver;
import ru.fenvavo.aisinoprinterlib.dto.FiscalPrinterResultData;
import ru.fenvavo.aisinoprinterlib.enums.TypePrint;
import ru.fenvavo.mpos.service.commons.data.ErrorCodeDescription;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.hardware.printer.conversion.aisino.ExternalPrinterInformationCheckConverterAisino;
import ru.fenvavo.mpos.service.hardware.printer.dto.FiscalPrinterOutputData;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.PrinterInformationCheck;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.PrinterReceiptListenerResult;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.PrintingType;

public class PrinterCallbackReceiverAisinoImpl implements AisinoExternalCallbackReceiver {
    /**
     * Sole destination for results, set once in the constructor and never replaced.
     */
    private final FiscalPrinterInternalHandler fiscalPrinterInternalHandler;

    public PrinterCallbackReceiverAisinoImpl(FiscalPrinterInternalHandler fiscalPrinterInternalHandler) {
        this.fiscalPrinterInternalHandler = fiscalPrinterInternalHandler;
    }

    @Override
    public void onInitializationPreferences() {
        fiscalPrinterInternalHandler.onResult(new FiscalPrinterOutputData(ResultType.SUCCESSFUL, null, null, null, null, PrinterReceiptListenerResult.ADD_PRINTER));
    }

    @Override
    public void onDeviceList(List<String> list) {
        // Null and empty lists both count as no printers. The list is forwarded as received, so
        // the handler can get null in the third argument.
        if (list == null || list.isEmpty()){
            fiscalPrinterInternalHandler.onResult(new FiscalPrinterOutputData(ResultType.SUCCESSFUL, null, list, null, null, PrinterReceiptListenerResult.EMPTY_PRINTERS));
        } else {
            fiscalPrinterInternalHandler.onResult(new FiscalPrinterOutputData(ResultType.SUCCESSFUL, null, list, null, null, PrinterReceiptListenerResult.VIEW_LIST_OF_PRINTERS));
        }
    }

    @Override
    public void onCompletePrinting(TypePrint typePrint, FiscalPrinterResultData fiscalPrinterResultData) {
        PrinterInformationCheck printerInformationCheck = null;
        // Only the two transaction types read fiscalPrinterResultData. For any other type it is
        // ignored and the check stays null.
        switch (typePrint) {
            case FISCAL_TRANSACTION:
            case REPEAT_TRANSACTION:
                printerInformationCheck = new ExternalPrinterInformationCheckConverterAisino().convert(fiscalPrinterResultData.getInformationCheckData());
                break;
            default:
                break;
        }
        // PrintingType is looked up by the numeric code of the library's TypePrint, so the two
        // enums are linked only through that code.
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
        // The library's message goes through unchanged as the second argument, and the print type
        // is mapped by code as in onCompletePrinting.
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
        // Uses a fixed error code rather than a library message, and sets the printing type to
        // Z_REPORT directly.
        fiscalPrinterInternalHandler.onResult(
                new FiscalPrinterOutputData(
                        ResultType.WITH_ERROR,
                        ErrorCodeDescription.REPORT_ALREADY_CLOSED.getErrorCode(), null, null, PrintingType.Z_REPORT,
                        PrinterReceiptListenerResult.REPORT_ALREADY_CLOSED)
        );
    }

}
