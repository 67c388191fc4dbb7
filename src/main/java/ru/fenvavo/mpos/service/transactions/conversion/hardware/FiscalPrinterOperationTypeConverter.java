/*
 * Maps library transaction types to printer operation types. It covers the same three cases as
 * OperationTypeConverter, but gives null instead of an UNKNOWN value.
 */
package ru.fenvavo.mpos.service.transactions.conversion.hardware;

import ru.fenvavo.mpos.service.commons.Converter;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.TransactionTypeConv;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.FiscalPrinterOperationType;

public class FiscalPrinterOperationTypeConverter implements Converter<TransactionTypeConv, FiscalPrinterOperationType> {

    @Override
    public FiscalPrinterOperationType convert(TransactionTypeConv in) {
        // Null comes back for null input and for any type other than PAYMENT, REFUND or CANCEL, so
        // printer code must handle a missing operation type.
        FiscalPrinterOperationType type = null;
        if (in != null) {
            switch (in) {
                case PAYMENT:
                    type = FiscalPrinterOperationType.PAYMENT;
                    break;
                case REFUND:
                    type = FiscalPrinterOperationType.REFUND;
                    break;
                case CANCEL:
                    type = FiscalPrinterOperationType.REVERSAL;
                    break;
                default:
                    break;
            }
        }
        return type;
    }
}
