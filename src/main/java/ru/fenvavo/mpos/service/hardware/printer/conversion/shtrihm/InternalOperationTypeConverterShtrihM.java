/*
 * Maps the app's FiscalPrinterOperationType to the librarywrapper PrinterOperationType, which is
 * the reverse of ExternalOperationTypeConverterStrihM, with PAYMENT, REFUND and REVERSAL matched
 * by name.
 */
package ru.fenvavo.mpos.service.hardware.printer.conversion.shtrihm;

import ru.fenvavo.mpos.service.commons.Converter;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.FiscalPrinterOperationType;

import test.librarywrapper.enums.PrinterOperationType;

public class InternalOperationTypeConverterShtrihM implements
        Converter<FiscalPrinterOperationType, PrinterOperationType> {

    @Override
    public PrinterOperationType convert(FiscalPrinterOperationType fiscalPrinterOperationType) {
        PrinterOperationType internalPrinterOperation = null;

        // Null input returns null without reaching the switch, and an unmatched constant also
        // leaves the result null.
        if (fiscalPrinterOperationType != null) {
            switch (fiscalPrinterOperationType) {
                case PAYMENT:
                    internalPrinterOperation = PrinterOperationType.PAYMENT;
                    break;
                case REFUND:
                    internalPrinterOperation = PrinterOperationType.REFUND;
                    break;
                case REVERSAL:
                    internalPrinterOperation = PrinterOperationType.REVERSAL;
            }
        }
        return internalPrinterOperation;
    }
}
