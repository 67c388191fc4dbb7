/*
 * Maps a printer library operation type back onto the application's fiscal operation type, one
 * constant for one constant, with PAYMENT, REFUND and REVERSAL keeping their names.
 */
package ru.fenvavo.mpos.service.hardware.printer.conversion.aisino;

import ru.fenvavo.aisinoprinterlib.enums.PrinterOperationType;
import ru.fenvavo.mpos.service.commons.Converter;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.FiscalPrinterOperationType;

public class ExternalOperationTypeConverterAisino implements Converter<PrinterOperationType, FiscalPrinterOperationType> {

    @Override
    public FiscalPrinterOperationType convert(PrinterOperationType printerOperationType) {
        FiscalPrinterOperationType fiscalPrinterOperationType = null;
        // The argument must be non-null, because a Java switch on a null enum throws
        // NullPointerException. A constant outside the three cases leaves the result at its
        // initial null.
        switch (printerOperationType) {
            case PAYMENT:
                fiscalPrinterOperationType = FiscalPrinterOperationType.PAYMENT;
                break;
            case REFUND:
                fiscalPrinterOperationType = FiscalPrinterOperationType.REFUND;
                break;
            case REVERSAL:
                fiscalPrinterOperationType = FiscalPrinterOperationType.REVERSAL;
            default:
                break;
        }
        return fiscalPrinterOperationType;
    }
}
