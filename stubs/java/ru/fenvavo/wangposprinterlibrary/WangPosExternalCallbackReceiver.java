/* Stand-in for the fiscal module library of the WPOS terminal (vendor library, not served). */
package ru.fenvavo.wangposprinterlibrary;

import java.util.List;

import ru.fenvavo.wangposprinterlibrary.dto.FiscalPrinterResultData;
import ru.fenvavo.wangposprinterlibrary.dto.ModuleInfoData;
import ru.fenvavo.wangposprinterlibrary.dto.OperDbRecord;
import ru.fenvavo.wangposprinterlibrary.enums.TypePrint;

public interface WangPosExternalCallbackReceiver {

    void onPreferencesInitialized();

    void onDeviceList(List<String> list);

    /** The record is the stored receipt for a fiscal check, the closed shift for a Z report, else null. */
    void onCompletePrinting(TypePrint typePrint, FiscalPrinterResultData fiscalPrinterResultData, OperDbRecord operDbRecord);

    void onErrorPrinting(TypePrint typePrint, String errorMessage);

    /** A check was refused because the shift is over 24 hours old: a Z report is needed first. */
    void onReportPrintingZ();

    /** A Z report was asked for while the shift is closed. */
    void onReportAlreadyClosed();

    void onFiscalModuleInfoReceived(ModuleInfoData moduleInfoData);

    void onSuccessfulActivation();

    void onActivationError(Throwable throwable);
}
