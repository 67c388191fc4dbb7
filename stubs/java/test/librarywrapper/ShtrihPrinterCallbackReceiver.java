/* Stand-in for the Shtrih-M fiscal printer library wrapper (vendor library, not served). */
package test.librarywrapper;

import java.util.List;

import test.librarywrapper.enums.TypePrint;

public interface ShtrihPrinterCallbackReceiver {

    void onInitializationPreferences();

    /** Addresses of the paired printers to choose from. */
    void onDeviceList(List<String> list);

    void onCompletePrinting(TypePrint typePrint);

    void onErrorPrinting(TypePrint typePrint, String errorMessage);

    /** A check was refused because the shift is over 24 hours old: a Z report is needed first. */
    void onReportPrintingZ();

    /** A Z report was asked for while the shift is closed. */
    void onReportAlreadyClosed();

    void onConnected();

    void onConnectionError(String error);
}
