/*
 * Translates the four callbacks this class overrides from SunmiV1ExternalCallbackReceiver into
 * FiscalPrinterOutputData objects for the FiscalPrinterInternalHandler passed to the constructor.
 * Each callback sends exactly one result, tagged with a PrinterReceiptListenerResult naming the
 * event. Only a completed fiscal or repeat transaction carries check data, converted by
 * ExternalPrinterInformationCheckConverterSunmi. The print type in completion and error results is
 * mapped to PrintingType by its numeric code.
 */
package ru.fenvavo.mpos.service.hardware.printer;

import java.util.List;

import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.hardware.printer.conversion.sunmi.ExternalPrinterInformationCheckConverterSunmi;
import ru.fenvavo.mpos.service.hardware.printer.dto.FiscalPrinterOutputData;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.PrinterInformationCheck;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.PrinterReceiptListenerResult;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.PrintingType;
import ru.fenvavo.sunmiv1printerlibrary.SunmiV1ExternalCallbackReceiver;
import ru.fenvavo.sunmiv1printerlibrary.dto.FiscalPrinterResultData;
import ru.fenvavo.sunmiv1printerlibrary.enums.TypePrint;

public class PrinterCallbackReceiverSunmiImpl implements SunmiV1ExternalCallbackReceiver {

    /**
     * Only field; every callback reports through it.
     */
    private final FiscalPrinterInternalHandler fiscalPrinterInternalHandler;

    public PrinterCallbackReceiverSunmiImpl(FiscalPrinterInternalHandler fiscalPrinterInternalHandler) {
        this.fiscalPrinterInternalHandler = fiscalPrinterInternalHandler;
    }

    @Override
    public void onInitializationPreferences() {
        // Initialisation is reported as a successful ADD_PRINTER event with no data attached.
        fiscalPrinterInternalHandler.onResult(new FiscalPrinterOutputData(ResultType.SUCCESSFUL, null, null, null, null, PrinterReceiptListenerResult.ADD_PRINTER));
    }

    @Override
    public void onDeviceList(List<String> list) {
        // A null list and an empty list are treated alike as EMPTY_PRINTERS, and the list itself
        // is forwarded in both branches.
        if (list == null || list.isEmpty()){
            fiscalPrinterInternalHandler.onResult(new FiscalPrinterOutputData(ResultType.SUCCESSFUL, null, list, null, null, PrinterReceiptListenerResult.EMPTY_PRINTERS));
        } else {
            fiscalPrinterInternalHandler.onResult(new FiscalPrinterOutputData(ResultType.SUCCESSFUL, null, list, null, null, PrinterReceiptListenerResult.VIEW_LIST_OF_PRINTERS));
        }
    }

    @Override
    public void onCompletePrinting(TypePrint typePrint, FiscalPrinterResultData fiscalPrinterResultData) {
        PrinterInformationCheck printerInformationCheck = null;
        // Other print types leave printerInformationCheck null and never read
        // fiscalPrinterResultData, so the handler must accept a null check for them.
        switch (typePrint) {
            case FISCAL_TRANSACTION:
            case REPEAT_TRANSACTION:
                printerInformationCheck = new ExternalPrinterInformationCheckConverterSunmi().convert(fiscalPrinterResultData.getInformationCheckData());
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
                        PrinterReceiptListenerResult.COMPLETE_PRINTING));
    }

    @Override
    public void onErrorPrinting(TypePrint typePrint, String errorMessage) {
        // The error result keeps the library's message as is and identifies the failed printout by
        // its mapped PrintingType.
        fiscalPrinterInternalHandler.onResult(
                new FiscalPrinterOutputData(
                        ResultType.WITH_ERROR,
                        errorMessage,
                        null,
                        null,
                        PrintingType.getByCode(typePrint.getCodeType()),
                        PrinterReceiptListenerResult.ERROR_PRINTING));
    }

}
