/*
 * Maps the library's TransactionType onto EmvSwipeController.TransactionType.
 */
package ru.fenvavo.cardreaderlib.readers.allreader.converter.enums.transaction.type;

import com.bbpos.emvswipe.EmvSwipeController;

import ru.fenvavo.cardreaderlib.enums.TransactionType;

public class ConverterTransTypeRed extends ConverterTransType<EmvSwipeController.TransactionType> {
    @Override
    public EmvSwipeController.TransactionType createTransType(TransactionType transactionType) {
        // PAYMENT doubles as the fallback, so null, CANCEL and any other unmatched value also
        // yield PAYMENT; only REFUND produces a different result.
        EmvSwipeController.TransactionType emvSwipeTransType = EmvSwipeController.TransactionType.PAYMENT;
        if (transactionType == TransactionType.PAYMENT) {
            emvSwipeTransType = EmvSwipeController.TransactionType.PAYMENT;
        } else if (transactionType == TransactionType.REFUND) {
            emvSwipeTransType = EmvSwipeController.TransactionType.REFUND;
        }
        return emvSwipeTransType;
    }
}
