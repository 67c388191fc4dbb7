/*
 * Maps the librarywrapper PrinterOperationType to the app's FiscalPrinterOperationType, with
 * PAYMENT, REFUND and REVERSAL keeping their names.
 */
package ru.fenvavo.mpos.service.hardware.printer.conversion.shtrihm;

import ru.fenvavo.mpos.service.commons.Converter;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.FiscalPrinterOperationType;

import test.librarywrapper.enums.PrinterOperationType;

public class ExternalOperationTypeConverterStrihM implements Converter<PrinterOperationType, FiscalPrinterOperationType> {

    @Override
    public FiscalPrinterOperationType convert(PrinterOperationType printerOperationType) {
        // This stays null if the input matches none of the three cases.
        FiscalPrinterOperationType fiscalPrinterOperationType = null;

        // There is no null check before this switch, so a null argument throws
        // NullPointerException.
        switch (printerOperationType) {
            case PAYMENT:
                fiscalPrinterOperationType = FiscalPrinterOperationType.PAYMENT;
                break;
            case REFUND:
                fiscalPrinterOperationType = FiscalPrinterOperationType.REFUND;
                break;
            case REVERSAL:
                fiscalPrinterOperationType = FiscalPrinterOperationType.REVERSAL;
        }

        return fiscalPrinterOperationType;
    }
}
