/*
 * Declares the printing-completion callbacks, and adds repeat and printer-lookup callbacks through
 * its parent interfaces.
 */
package ru.fenvavo.mpos.library.external.transactions;

import ru.fenvavo.mpos.library.external.RepeatCallbackHandler;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.PrinterInformationCheck;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.PrintingType;
import ru.fenvavo.mpos.service.result.Result;

/**
 * Interface for {@link Result} based handlers which used as callback handlers for printing operation
 */
public interface PrintingCallbackHandler<T extends Result> extends RepeatCallbackHandler,
        GetPrinterForRegistationCallbackHandler<T> {

    /**
     * Receives the result typed by T, together with the printing type and the printer check
     * information.
     */
    void onCompletedPrinting(T response, PrintingType printingType, PrinterInformationCheck printerInformationCheck);

    /**
     * Takes the same arguments as onCompletedPrinting, but through a separate callback.
     */
    void onCompletedPrintingContinues(T response, PrintingType printingType, PrinterInformationCheck printerInformationCheck);

    void onRequestedReportZ();
}
