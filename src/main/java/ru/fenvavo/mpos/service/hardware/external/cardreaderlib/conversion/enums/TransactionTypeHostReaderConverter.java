/*
 * Converts transaction types between the local TransactionTypeHostReaderConv (forward) and the
 * library's host reader enum TransactionTypeHostReader (backward). The two switches mirror each
 * other, including the one rename between TID_REQUEST and TID. As a result, the seven listed types
 * survive a round trip. For example, forward(TID_REQUEST) gives TID, and backward(TID) gives
 * TID_REQUEST again. Null stays null, and anything unlisted becomes UNKNOWN.
 */
package ru.fenvavo.mpos.service.hardware.external.cardreaderlib.conversion.enums;

import ru.fenvavo.cardreaderlib.readers.host.TransactionTypeHostReader;
import ru.fenvavo.mpos.service.commons.ConverterDuo;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.TransactionTypeHostReaderConv;

public class TransactionTypeHostReaderConverter implements ConverterDuo<TransactionTypeHostReaderConv, TransactionTypeHostReader> {

    @Override
    public TransactionTypeHostReader forward(TransactionTypeHostReaderConv in) {
        if (in == null) {
            return null;
        } else {
            // Unlike TransactionTypeConverter, this list has no ENTER_SERVICE_MENU case, so that
            // name can only reach the default branch.
            switch (in) {
                case REVERSAL_OF_LAST:
                    return TransactionTypeHostReader.REVERSAL_OF_LAST;
                case CANCEL:
                    return TransactionTypeHostReader.CANCEL;
                case REFUND:
                    return TransactionTypeHostReader.REFUND;
                case PAYMENT:
                    return TransactionTypeHostReader.PAYMENT;
                case RECONCILIATION:
                    return TransactionTypeHostReader.RECONCILIATION;
                case RECONCILIATION_NOT_CLOSE_DAY:
                    return TransactionTypeHostReader.RECONCILIATION_NOT_CLOSE_DAY;
                // The local name TID_REQUEST corresponds to the library's TID. Keep this case in
                // step with the TID case in backward.
                case TID_REQUEST:
                    return TransactionTypeHostReader.TID;
                // Any local constant not listed falls back to UNKNOWN, so an added constant is
                // accepted silently until a case is written for it.
                default:
                    return TransactionTypeHostReader.UNKNOWN;
            }
        }
    }

    @Override
    public TransactionTypeHostReaderConv backward(TransactionTypeHostReader in) {
        if (in == null) {
            return null;
        } else {
            // These cases match forward one for one, and any change to either switch must be
            // copied to the other so round trips stay lossless.
            switch (in) {
                case REVERSAL_OF_LAST:
                    return TransactionTypeHostReaderConv.REVERSAL_OF_LAST;
                case CANCEL:
                    return TransactionTypeHostReaderConv.CANCEL;
                case REFUND:
                    return TransactionTypeHostReaderConv.REFUND;
                case PAYMENT:
                    return TransactionTypeHostReaderConv.PAYMENT;
                case RECONCILIATION:
                    return TransactionTypeHostReaderConv.RECONCILIATION;
                case RECONCILIATION_NOT_CLOSE_DAY:
                    return TransactionTypeHostReaderConv.RECONCILIATION_NOT_CLOSE_DAY;
                // This is the reverse of the rename in forward: the library's TID goes back to
                // TID_REQUEST, not to a constant named TID.
                case TID:
                    return TransactionTypeHostReaderConv.TID_REQUEST;
                // UNKNOWN and any other library constant map to the local UNKNOWN, matching the
                // fallback in forward.
                default:
                    return TransactionTypeHostReaderConv.UNKNOWN;
            }
        }
    }
}
