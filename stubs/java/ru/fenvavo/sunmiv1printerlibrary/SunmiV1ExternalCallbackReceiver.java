/* Stand-in for the built-in printer library of the V1 terminal (vendor library, not served). */
package ru.fenvavo.sunmiv1printerlibrary;

import java.util.List;

import ru.fenvavo.sunmiv1printerlibrary.dto.FiscalPrinterResultData;
import ru.fenvavo.sunmiv1printerlibrary.enums.TypePrint;

public interface SunmiV1ExternalCallbackReceiver {

    void onInitializationPreferences();

    void onDeviceList(List<String> list);

    void onCompletePrinting(TypePrint typePrint, FiscalPrinterResultData fiscalPrinterResultData);

    void onErrorPrinting(TypePrint typePrint, String errorMessage);
}
