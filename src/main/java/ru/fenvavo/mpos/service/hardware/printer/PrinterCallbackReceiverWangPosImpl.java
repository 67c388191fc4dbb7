/*
 * Forwards events from the WangPosExternalCallbackReceiver library interface to the
 * FiscalPrinterInternalHandler as FiscalPrinterOutputData, each tagged with a
 * PrinterReceiptListenerResult. It also persists records. When a fiscal transaction or Z report
 * completes, OperDbRecordConverter converts the OperDbRecord supplied by the library, and the
 * result is written through FiscalDataHolder before the handler is told. Check data is converted
 * for fiscal and repeat transactions only. Error and already-closed results carry WITH_ERROR, and
 * all other results carry SUCCESSFUL.
 */
package ru.fenvavo.mpos.service.hardware.printer;

import java.util.List;

import ru.fenvavo.mpos.service.FiscalDataHolder;
import ru.fenvavo.mpos.service.commons.data.ErrorCodeDescription;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.hardware.converter.OperDbRecordConverter;
import ru.fenvavo.mpos.service.hardware.printer.conversion.wangpos.ExternalPrinterInformationCheckConverterWangPos;
import ru.fenvavo.mpos.service.hardware.printer.dto.FiscalPrinterOutputData;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.PrinterInformationCheck;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.PrinterReceiptListenerResult;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.PrintingType;
import ru.fenvavo.wangposprinterlibrary.WangPosExternalCallbackReceiver;
import ru.fenvavo.wangposprinterlibrary.dto.FiscalPrinterResultData;
import ru.fenvavo.wangposprinterlibrary.dto.ModuleInfoData;
import ru.fenvavo.wangposprinterlibrary.dto.OperDbRecord;
import ru.fenvavo.wangposprinterlibrary.dto.ReceiptDetailRecord;
import ru.fenvavo.wangposprinterlibrary.dto.ReceiptRecord;
import ru.fenvavo.wangposprinterlibrary.dto.ZReportRecord;
import ru.fenvavo.wangposprinterlibrary.enums.TypePrint;

public class PrinterCallbackReceiverWangPosImpl implements WangPosExternalCallbackReceiver {

    /**
     * Sole field; all results go here, so the class keeps no per-call state.
     */
    private final FiscalPrinterInternalHandler fiscalPrinterInternalHandler;

    public PrinterCallbackReceiverWangPosImpl(FiscalPrinterInternalHandler fiscalPrinterInternalHandler) {
        this.fiscalPrinterInternalHandler = fiscalPrinterInternalHandler;
    }

    @Override
    public void onPreferencesInitialized() {
        // Reports preference initialisation as a successful ADD_PRINTER event with every data slot
        // null.
        fiscalPrinterInternalHandler.onResult(
                new FiscalPrinterOutputData(ResultType.SUCCESSFUL, null, null, null, null,
                        PrinterReceiptListenerResult.ADD_PRINTER));
    }

    @Override
    public void onDeviceList(List<String> list) {
        // Null and empty lists both become EMPTY_PRINTERS, and the list is forwarded as received
        // either way.
        if (list == null || list.isEmpty()) {
            fiscalPrinterInternalHandler.onResult(
                    new FiscalPrinterOutputData(ResultType.SUCCESSFUL, null, list, null, null,
                            PrinterReceiptListenerResult.EMPTY_PRINTERS));
        } else {
            fiscalPrinterInternalHandler.onResult(
                    new FiscalPrinterOutputData(ResultType.SUCCESSFUL, null, list, null, null,
                            PrinterReceiptListenerResult.VIEW_LIST_OF_PRINTERS));
        }
    }

    @Override
    public void onCompletePrinting(TypePrint typePrint, FiscalPrinterResultData fiscalPrinterResultData, OperDbRecord operDbRecord) {
        PrinterInformationCheck printerInformationCheck = null;
        OperDbRecordConverter conv = new OperDbRecordConverter();
        switch (typePrint) {
            // For a fiscal transaction the library must supply a ReceiptRecord as operDbRecord.
            // Otherwise the cast throws ClassCastException before the handler is notified.
            case FISCAL_TRANSACTION:
                printerInformationCheck = new ExternalPrinterInformationCheckConverterWangPos().
                        convert(fiscalPrinterResultData.getInformationCheckData());
                ReceiptRecord receipt = (ReceiptRecord) operDbRecord;
                List<ReceiptDetailRecord> details = receipt.getGoods();
                // The receipt header is written first, then its goods lines, converted together
                // with receipt.getNumber() so they are linked to that receipt. This makes two
                // writes per fiscal receipt.
                FiscalDataHolder.writeToDatabase(conv.convert(receipt));
                FiscalDataHolder.writeToDatabase(conv.convert(details, receipt.getNumber()));
                break;
            case Z_REPORT:
                // A Z report expects a ZReportRecord and stores it, but leaves
                // printerInformationCheck null.
                FiscalDataHolder.writeToDatabase(conv.convert((ZReportRecord) operDbRecord));
                break;
            case REPEAT_TRANSACTION:
                // A repeat only converts the check data again and writes nothing to the database.
                printerInformationCheck = new ExternalPrinterInformationCheckConverterWangPos().
                        convert(fiscalPrinterResultData.getInformationCheckData());
                break;
            default:
                break;
        }
        // Reached only after any database writes above, so the handler is notified after
        // persistence. If a write throws, no result is sent.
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
        // Errors pass the library's message through and map the print type by its code; no record
        // is written.
        fiscalPrinterInternalHandler.onResult(
                new FiscalPrinterOutputData(
                        ResultType.WITH_ERROR,
                        errorMessage, null, null, PrintingType.getByCode(typePrint.getCodeType()),
                        PrinterReceiptListenerResult.ERROR_PRINTING));
    }

    @Override
    public void onReportPrintingZ() {
        fiscalPrinterInternalHandler.onResult(
                new FiscalPrinterOutputData(ResultType.SUCCESSFUL, null, null, null, null,
                        PrinterReceiptListenerResult.REPORT_Z));
    }

    @Override
    public void onReportAlreadyClosed() {
        // Uses the fixed REPORT_ALREADY_CLOSED code with Z_REPORT as the printing type, and
        // nothing is persisted.
        fiscalPrinterInternalHandler.onResult(
                new FiscalPrinterOutputData(
                        ResultType.WITH_ERROR,
                        ErrorCodeDescription.REPORT_ALREADY_CLOSED.getErrorCode(), null, null, PrintingType.Z_REPORT,
                        PrinterReceiptListenerResult.REPORT_ALREADY_CLOSED)
        );
    }

    @Override
    public void onFiscalModuleInfoReceived(ModuleInfoData moduleInfoData) {

    }

    @Override
    public void onSuccessfulActivation() {

    }

    @Override
    public void onActivationError(Throwable throwable) {

    }

}
