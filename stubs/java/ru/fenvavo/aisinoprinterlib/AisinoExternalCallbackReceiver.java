/* Stand-in for the built-in printer library of the A90 terminal (vendor library, not served). */
package ru.fenvavo.aisinoprinterlib;

import java.util.List;

import ru.fenvavo.aisinoprinterlib.dto.FiscalPrinterResultData;
import ru.fenvavo.aisinoprinterlib.enums.TypePrint;

public interface AisinoExternalCallbackReceiver {

    void onInitializationPreferences();

    void onDeviceList(List<String> list);

    void onCompletePrinting(TypePrint typePrint, FiscalPrinterResultData fiscalPrinterResultData);

    void onErrorPrinting(TypePrint typePrint, String errorMessage);

    /** A check was refused because the shift is over 24 hours old: a Z report is needed first. */
    void onReportPrintingZ();

    /** A Z report was asked for while the shift is closed. */
    void onReportAlreadyClosed();
}
