/*
 * Maps the library's TransactionType onto SpireTransactionType.
 */
package ru.fenvavo.cardreaderlib.readers.allreader.converter.enums.transaction.type;

import ru.fenvavo.cardreaderlib.enums.TransactionType;
import ru.fenvavo.util.spirelib.api.enums.SpireTransactionType;

public class ConverterTransTypeSpire extends ConverterTransType<SpireTransactionType> {
    @Override
    public SpireTransactionType createTransType(TransactionType transactionType) {
        // UNKNOWN is the fallback for null or unmatched values; CANCEL is sent as REVERSAL, while
        // PAYMENT and REFUND keep their names.
        SpireTransactionType spireTransactionType = SpireTransactionType.UNKNOWN;
        if (transactionType == TransactionType.CANCEL) {
            spireTransactionType = SpireTransactionType.REVERSAL;
        } else if (transactionType == TransactionType.PAYMENT) {
            spireTransactionType = SpireTransactionType.PAYMENT;
        } else if (transactionType == TransactionType.REFUND) {
            spireTransactionType = SpireTransactionType.REFUND;
        }
        return spireTransactionType;
    }
}
