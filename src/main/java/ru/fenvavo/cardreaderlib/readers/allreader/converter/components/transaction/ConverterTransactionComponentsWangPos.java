/*
 * Converts the shared TransactionComponents into WangPos InputTransactionData. It copies currency,
 * country and capabilities, parses the amount, and maps transaction and reader contact types
 * through their converters. A null input gives null.
 */
package ru.fenvavo.cardreaderlib.readers.allreader.converter.components.transaction;

import m4bank.ru.wangposlib.dto.InputTransactionData;

import ru.fenvavo.cardreaderlib.data.TransactionComponents;
import ru.fenvavo.cardreaderlib.readers.allreader.converter.components.type.ReaderTypeConverterWangPos;
import ru.fenvavo.cardreaderlib.readers.allreader.converter.enums.transaction.type.ConverterTransTypeWangPos;

/**
 * Класс конвертации параметров транзакции
 */
public class ConverterTransactionComponentsWangPos extends ConverterTransactionComponents<InputTransactionData> {

    @Override
    public InputTransactionData createTransactionComponents(TransactionComponents transaction) {
        InputTransactionData transactionInputData = null;
        if (transaction != null) {
            transactionInputData = new InputTransactionData();

            transactionInputData.setCurrency(transaction.getCurrency());
            transactionInputData.setCurrencyExponent(transaction.getCurrencyExponent());
            transactionInputData.setCountryCode(transaction.getCountryCode());
            transactionInputData.setTerminalCapabilities(transaction.getTerminalCapabilities());
            // The amount is parsed as int: "1500" gives 1500, but null, a decimal such as "15.00",
            // or a value above 2147483647 throws NumberFormatException.
            transactionInputData.setAmount(Integer.parseInt(transaction.getAmount()));

            ConverterTransTypeWangPos converterTransTypeWangPos = new ConverterTransTypeWangPos();
            transactionInputData.setTransactionType(converterTransTypeWangPos.createTransType(transaction.getTransactionType()));

            ReaderTypeConverterWangPos readerTypeConverterWangPos = new ReaderTypeConverterWangPos();
            // The reader contact type goes through ReaderTypeConverterWangPos.create, a different
            // converter from the one the Roam path uses.
            transactionInputData.setReaderTypeContact(readerTypeConverterWangPos.create(transaction.getReaderTypeContact()));

            // The RRN and merchant ID are copied, while the merchant name and terminal ID are
            // explicitly set to null on every call.
            transactionInputData.setRrn(transaction.getRrn());
            transactionInputData.setMerchantId(transaction.getMerchantId());
            transactionInputData.setMerchantName(null);
            transactionInputData.setTerminalId(null);

        }
        return transactionInputData;
    }
}
