/*
 * Maps the fiscal printer library's PrinterOperationType onto the app's
 * FiscalPrinterOperationType, case for case, so that PAYMENT, REFUND and REVERSAL keep their
 * names.
 */
package ru.fenvavo.mpos.service.hardware.printer.conversion.atol;

import m4bank.ru.fiscalprinterlibrary.enums.PrinterOperationType;

import ru.fenvavo.mpos.service.commons.Converter;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.FiscalPrinterOperationType;

public class ExternalOperationTypeConverterAtol implements Converter<PrinterOperationType, FiscalPrinterOperationType> {

    @Override
    public FiscalPrinterOperationType convert(PrinterOperationType printerOperationType) {
        // This stays null when the input matches none of the three cases.
        FiscalPrinterOperationType fiscalPrinterOperationType = null;

        // The argument must not be null, because switching on a null enum throws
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
