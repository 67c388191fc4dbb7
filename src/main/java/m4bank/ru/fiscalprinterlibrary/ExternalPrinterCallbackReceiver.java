/*
 * Callbacks a client implements to hear from the printer controller, which calls
 * onInitializationPreferences when settings are ready, calls onDeviceList when a device must be
 * picked, and hands the receiver to each print job.
 */
package m4bank.ru.fiscalprinterlibrary;

import java.util.List;

import m4bank.ru.fiscalprinterlibrary.dto.FiscalPrinterResultData;
import m4bank.ru.fiscalprinterlibrary.enums.TypePrint;

public interface ExternalPrinterCallbackReceiver {

    void onCompletePrinting(TypePrint typePrint, FiscalPrinterResultData fiscalPrinterResultData);

    void onErrorPrinting(TypePrint typePrint, String error);

    void onInitializationPreferences();

    void onDeviceList(List<String> printerList);

    void onReportAlreadyClosed();

    void onReportPrintingZ();
}
