/*
 * Maps the app's FiscalPrinterOperationType to the library's PrinterOperationType, which is the
 * reverse of the external converter, with PAYMENT, REFUND and REVERSAL matched by name.
 */
package ru.fenvavo.mpos.service.hardware.printer.conversion.atol;

import m4bank.ru.fiscalprinterlibrary.enums.PrinterOperationType;

import ru.fenvavo.mpos.service.commons.Converter;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.FiscalPrinterOperationType;

public class InternalOperationTypeConverterAtol implements
                                               Converter<FiscalPrinterOperationType, PrinterOperationType> {

    @Override
    public PrinterOperationType convert(FiscalPrinterOperationType fiscalPrinterOperationType) {
        PrinterOperationType internalPrinterOperation = null;

        // Null input skips the switch and returns null instead of throwing, and any constant
        // outside the three cases also leaves the result null.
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
