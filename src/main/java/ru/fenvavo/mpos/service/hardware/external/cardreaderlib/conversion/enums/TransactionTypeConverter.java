/*
 * Maps the local TransactionTypeConv onto the library's general TransactionType, one way only.
 * Most constants map by identical name, but TID_REQUEST is renamed. Unlisted values become
 * UNKNOWN.
 */
package ru.fenvavo.mpos.service.hardware.external.cardreaderlib.conversion.enums;

import ru.fenvavo.cardreaderlib.enums.TransactionType;
import ru.fenvavo.mpos.service.commons.Converter;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.TransactionTypeConv;

public class TransactionTypeConverter implements Converter<TransactionTypeConv, TransactionType> {

    @Override
    public TransactionType convert(TransactionTypeConv in) {
        if (in == null) {
            return null;
        } else {
            // ENTER_SERVICE_MENU is handled here, but the host reader converter does not list it.
            switch (in) {
                case REVERSAL_OF_LAST:
                    return TransactionType.REVERSAL_OF_LAST;
                case CANCEL:
                    return TransactionType.CANCEL;
                case REFUND:
                    return TransactionType.REFUND;
                case PAYMENT:
                    return TransactionType.PAYMENT;
                case ENTER_SERVICE_MENU:
                    return TransactionType.ENTER_SERVICE_MENU;
                case RECONCILIATION:
                    return TransactionType.RECONCILIATION;
                case RECONCILIATION_NOT_CLOSE_DAY:
                    return TransactionType.RECONCILIATION_NOT_CLOSE_DAY;
                // This is the one case where the names differ: the local TID_REQUEST becomes the
                // library's TID.
                case TID_REQUEST:
                    return TransactionType.TID;
                // UNKNOWN and any constant added later land here, so the result is never null for
                // non-null input.
                default:
                    return TransactionType.UNKNOWN;
            }
        }
    }
}
