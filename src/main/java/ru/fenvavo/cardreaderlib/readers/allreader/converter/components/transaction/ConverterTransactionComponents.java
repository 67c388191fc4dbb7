package ru.fenvavo.cardreaderlib.readers.allreader.converter.components.transaction;

import ru.fenvavo.cardreaderlib.data.TransactionComponents;

/**
 * Base converter of transaction parameters into a reader's type T; returns null unless overridden.
 */
public class ConverterTransactionComponents<T> {

    public T createTransactionComponents(TransactionComponents transaction) {
        return null;
    }
}
