package ru.fenvavo.mpos.service.hardware.printer;

import ru.fenvavo.mpos.service.hardware.printer.dto.FiscalPrinterOutputData;

/**
 * Receives the outcome of a fiscal printer module operation.
 */
public interface FiscalPrinterInternalHandler {

    void onResult(FiscalPrinterOutputData data);

    <T> void writeToDb(T receiptRecord);
}
