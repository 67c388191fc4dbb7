/*
 * Maps the library's TransactionType onto the WangPos TransactionType of the same simple name,
 * which is why the parameter type is fully qualified.
 */
package ru.fenvavo.cardreaderlib.readers.allreader.converter.enums.transaction.type;

import m4bank.ru.wangposlib.enums.TransactionType;

public class ConverterTransTypeWangPos extends ConverterTransType<TransactionType> {
    @Override
    public TransactionType createTransType(ru.fenvavo.cardreaderlib.enums.TransactionType type) {
        // CANCEL, PAYMENT and REFUND map to their namesakes; null or any other value leaves
        // UNKNOWN.
        TransactionType transactionType = TransactionType.UNKNOWN;
        if (type == ru.fenvavo.cardreaderlib.enums.TransactionType.CANCEL) {
            transactionType = TransactionType.CANCEL;
        } else if (type == ru.fenvavo.cardreaderlib.enums.TransactionType.PAYMENT) {
            transactionType = TransactionType.PAYMENT;
        } else if (type == ru.fenvavo.cardreaderlib.enums.TransactionType.REFUND) {
            transactionType = TransactionType.REFUND;
        }
        return transactionType;
    }
}
