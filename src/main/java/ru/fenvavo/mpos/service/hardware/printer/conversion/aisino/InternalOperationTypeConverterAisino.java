/*
 * Maps the application's fiscal operation type to the printer library's operation type, name for
 * name for PAYMENT, REFUND and REVERSAL. It is the reverse of the external operation type
 * converter.
 */
package ru.fenvavo.mpos.service.hardware.printer.conversion.aisino;

import ru.fenvavo.aisinoprinterlib.enums.PrinterOperationType;
import ru.fenvavo.mpos.service.commons.Converter;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.FiscalPrinterOperationType;

public class InternalOperationTypeConverterAisino implements Converter<FiscalPrinterOperationType, PrinterOperationType> {

    @Override
    public PrinterOperationType convert(FiscalPrinterOperationType fiscalPrinterOperationType) {
        PrinterOperationType type = null;
        // Null is checked before the switch, so a null input, or any constant beyond the three
        // cases, returns null instead of throwing.
        if (fiscalPrinterOperationType != null) {
            switch (fiscalPrinterOperationType) {
                case PAYMENT:
                    type = PrinterOperationType.PAYMENT;
                    break;
                case REFUND:
                    type = PrinterOperationType.REFUND;
                    break;
                case REVERSAL:
                    type = PrinterOperationType.REVERSAL;
                    break;
                default:
                    break;
            }
        }
        return type;
    }
}
