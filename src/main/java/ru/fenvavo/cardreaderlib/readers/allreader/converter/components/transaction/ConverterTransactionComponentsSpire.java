/*
 * Builds the Spire EnterTransactionModeData for the given reader ID from the shared
 * TransactionComponents. Currency, exponent, country and capabilities are always set. Encryption
 * keys, merchant category code and merchant name and location are added only when present. A null
 * input yields null.
 */
package ru.fenvavo.cardreaderlib.readers.allreader.converter.components.transaction;

import ru.fenvavo.cardreaderlib.data.TransactionComponents;
import ru.fenvavo.util.spirelib.api.dto.EnterTransactionModeData;

/**
 * Класс конвертации параметров транзакции Spire
 */
public class ConverterTransactionComponentsSpire {

    /**
     *
     * @param transaction данные транзакции
     * @param mPosId серийный номер считывателя
     * @return EnterTransactionModeData
     */
    public EnterTransactionModeData createTransactionComponents(TransactionComponents transaction, String mPosId) {
        EnterTransactionModeData input = null;
        if (transaction != null) {

            String pinKeyAisin = null;
            String dataKeyAisin = null;
            String macKeyAisin = null;

            if (transaction != null && transaction.getEncryptionKeys() != null) {
                pinKeyAisin = transaction.getEncryptionKeys().getPinEncryptionKey();
                dataKeyAisin = transaction.getEncryptionKeys().getDataEncryptionKey();
                macKeyAisin = transaction.getEncryptionKeys().getMacGenerationKey();
            }

            // The reader ID is the only builder constructor argument; everything else is set
            // through chained calls.
            EnterTransactionModeData.Builder builder = new EnterTransactionModeData.Builder(mPosId)
                    .terminalCurrencyCode(transaction.getCurrency())
                    .terminalCurrencyExponent(transaction.getCurrencyExponent())
                    .terminalCountryCode(transaction.getCountryCode())
                    .terminalCapabilities(transaction.getTerminalCapabilities());

            // Unlike the Aisino converter, the keys are applied when any one of them is set, so
            // the other two may reach the builder as null.
            if (pinKeyAisin != null || dataKeyAisin != null || macKeyAisin != null) {
                builder.encryptedPinKey(pinKeyAisin)
                        .encryptedDataKey(dataKeyAisin)
                        .encryptedMacKey(macKeyAisin);
            }

            // Optional merchant fields are only set when not null, so these builder methods are
            // never called with null.
            if(transaction.getMerchantCatecoryCode()!=null){
                builder.merchantCategoryCode(transaction.getMerchantCatecoryCode());
            }

            if(transaction.getMerchantNameAndLocation()!=null){
                builder.merchantNameAndLocation(transaction.getMerchantNameAndLocation());
            }

            input = builder.build();

        }
        return input;

    }
}
