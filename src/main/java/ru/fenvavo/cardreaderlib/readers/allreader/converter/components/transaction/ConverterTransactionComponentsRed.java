/*
 * Maps library transaction parameters into TransactionData. Amount, currency and country code are
 * copied as they are, and the transaction type goes through a new ConverterTransTypeRed. A null
 * input yields null rather than an empty object, so callers must check the result.
 */
package ru.fenvavo.cardreaderlib.readers.allreader.converter.components.transaction;

import ru.fenvavo.cardreaderlib.data.TransactionComponents;
import ru.fenvavo.cardreaderlib.readers.allreader.converter.enums.transaction.type.ConverterTransTypeRed;
import ru.fenvavo.redlib.data.TransactionData;

/**
 * Transaction parameters for the Red reader: amount in minor units, currency and country codes and
 * the transaction type. Null gives null.
 */
public class ConverterTransactionComponentsRed extends ConverterTransactionComponents<TransactionData> {

    @Override
    public TransactionData createTransactionComponents(TransactionComponents transaction) {
        TransactionData transactionData = null;
        if (transaction != null) {
            transactionData = new TransactionData();
            // The amount is passed in whatever form getAmount holds, with no unit conversion here.
            transactionData.setAmount(transaction.getAmount());
            transactionData.setCurrencyCode(transaction.getCurrency());
            transactionData.setCountryCode(transaction.getCountryCode());
            transactionData.setTransactionType(new ConverterTransTypeRed().createTransType(transaction.getTransactionType()));
        }
        return transactionData;
    }
}
