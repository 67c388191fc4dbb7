/*
 * Base type whose createTransType returns null; each reader subclass overrides it with its own
 * transaction type.
 */
package ru.fenvavo.cardreaderlib.readers.allreader.converter.enums.transaction.type;

import ru.fenvavo.cardreaderlib.enums.TransactionType;

public class ConverterTransType<T> {
    public T createTransType(TransactionType transactionType) {
        return null;
    }

}
