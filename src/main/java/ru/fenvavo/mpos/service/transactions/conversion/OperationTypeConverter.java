/*
 * Translates the card-reader library's transaction type into the app's operation type, as a static
 * helper rather than a Converter implementation.
 */
package ru.fenvavo.mpos.service.transactions.conversion;

import ru.fenvavo.mpos.service.data.dynamic.objects.OperationType;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.TransactionTypeConv;

public class OperationTypeConverter {
    /**
     * Only PAYMENT, REFUND and CANCEL (REVERSAL) have counterparts. Null and every other type give
     * UNKNOWN.
     */
    public static OperationType convert(TransactionTypeConv transactionType) {
        OperationType operationType = OperationType.UNKNOWN;
        if (transactionType != null) {
            // A library type added later falls into default and stays UNKNOWN until a case is
            // written for it here.
            switch (transactionType) {
                case PAYMENT:
                    operationType = OperationType.PAYMENT;
                    break;
                case REFUND:
                    operationType = OperationType.REFUND;
                    break;
                // The library's CANCEL is called REVERSAL on the app side.
                case CANCEL:
                    operationType = OperationType.REVERSAL;
                    break;
                default:
                    break;
            }
        }
        return operationType;
    }
}
