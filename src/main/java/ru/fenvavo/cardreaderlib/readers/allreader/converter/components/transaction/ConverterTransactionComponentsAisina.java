/*
 * Turns the shared TransactionComponents into two Aisino request objects: ReadCardData for reading
 * a card and CommonTransactionData for a transaction. Both methods return null for a null input
 * and map the transaction type through ConverterTransTypeAisina. Both attach the PIN, data and MAC
 * keys only when all three are present. They differ in what goes into EmvParamDataExternal: the
 * card-read path may fill only the floor limit, while the transaction path fills currency,
 * country, exponent and capabilities.
 */
package ru.fenvavo.cardreaderlib.readers.allreader.converter.components.transaction;

import ru.fenvavo.aisino_common.data.CommonTransactionData;
import ru.fenvavo.aisino_common.data.ReadCardData;
import ru.fenvavo.aisino_common.data.TransactionType;
import ru.fenvavo.aisino_common.emv.EmvParamDataExternal;
import ru.fenvavo.cardreaderlib.data.TransactionComponents;
import ru.fenvavo.cardreaderlib.readers.allreader.converter.enums.transaction.type.ConverterTransTypeAisina;

public class ConverterTransactionComponentsAisina {

    /**
     * @param transaction данные транзакции
     * @param readerSerial серийный номер считывателя
     * @return ReadCardData всех ридеров Аисина
     */
    public ReadCardData createReadCardComponents(TransactionComponents transaction, String readerSerial) {
        ReadCardData input = null;
        if (transaction != null) {
            /**
             * данные для шифрования пинки для Аисина
             */
            String pinKeyAisin = null;
            String dataKeyAisin = null;
            String macKeyAisin = null;
            EmvParamDataExternal emvParamDataExternal = new EmvParamDataExternal();
            // The floor limit is only read inside this branch, so without encryption keys it stays
            // unset even when a limit is given.
            if (transaction != null && transaction.getEncryptionKeys() != null) {
                pinKeyAisin = transaction.getEncryptionKeys().getPinEncryptionKey();
                dataKeyAisin = transaction.getEncryptionKeys().getDataEncryptionKey();
                macKeyAisin = transaction.getEncryptionKeys().getMacGenerationKey();
                if (transaction.getLimit()!=null){
                    // Any parse failure sets the floor limit to 0 instead of failing the
                    // conversion; this includes a null limit string or a non-numeric value such as
                    // "abc".
                    try {
                        emvParamDataExternal.setFloorLimit(Long.parseLong(transaction.getLimit().getContactlessFloorLimit()));
                    } catch (Exception e){
                        emvParamDataExternal.setFloorLimit(0L);
                    }
                }

            }
            ConverterTransTypeAisina transTypeAisina = new ConverterTransTypeAisina();
            TransactionType transType = transTypeAisina.createTransType(transaction.getTransactionType());

            ReadCardData.Builder builder = new ReadCardData
                    .Builder(emvParamDataExternal, transType);
            builder.setCapabilities(transaction.getTerminalCapabilities());
            builder.setCountryCode(transaction.getCountryCode());
            builder.setCurrencyCode(transaction.getCurrency());
            builder.setCurrencyExponent(transaction.getCurrencyExponent());
            // The amount must be a decimal string within long range: "1500" becomes 1500L, while
            // null or "15.00" throws NumberFormatException out of this method.
            builder.setAmount(Long.parseLong(transaction.getAmount()));
            // Keys are applied all together or not at all; if any one of the three is null, the
            // builder gets none of them.
            if (pinKeyAisin != null && dataKeyAisin != null && macKeyAisin != null) {
                builder.setEncryptedPinKey(pinKeyAisin)
                        .setEncryptedDataKey(dataKeyAisin)
                        .setEncryptedMacKey(macKeyAisin);
            }
            input = builder.build();
        }
        return input;
    }

    /**
     * @param transaction данные транзакции
     * @param readerSerial серийный номер считывателя
     * @return CommonTransactionData всех ридеров Аисина
     */
    public CommonTransactionData createTransactionComponents(TransactionComponents transaction, String readerSerial) {
        CommonTransactionData input = null;
        if (transaction != null) {
            /**
             * данные для шифрования пинки для Аисина
             */
            String pinKeyAisin = null;
            String dataKeyAisin = null;
            String macKeyAisin = null;
            if (transaction != null && transaction.getEncryptionKeys() != null) {
                pinKeyAisin = transaction.getEncryptionKeys().getPinEncryptionKey();
                dataKeyAisin = transaction.getEncryptionKeys().getDataEncryptionKey();
                macKeyAisin = transaction.getEncryptionKeys().getMacGenerationKey();
            }
            ConverterTransTypeAisina transTypeAisina = new ConverterTransTypeAisina();
            TransactionType transType = transTypeAisina.createTransType(transaction.getTransactionType());

            EmvParamDataExternal emvParamDataExternal = new EmvParamDataExternal();
            emvParamDataExternal.setTransCurrCode(transaction.getCurrency());
            emvParamDataExternal.setCountryCode(transaction.getCountryCode());
            // The exponent is parsed to int for the EMV parameters, for example "2" to 2. A
            // non-numeric value throws here, while the builder below still receives the original
            // string.
            emvParamDataExternal.setTransCurrExp(Integer.parseInt(transaction.getCurrencyExponent()));
            emvParamDataExternal.setCapability(transaction.getTerminalCapabilities());

            // The reader serial goes into the builder constructor together with a null fourth
            // argument.
            CommonTransactionData.Builder builder = new CommonTransactionData
                    .Builder(emvParamDataExternal, transType, readerSerial, null)
                    .setCurrencyCode(transaction.getCurrency())
                    .setCurrencyExponent(transaction.getCurrencyExponent())
                    .setCountryCode(transaction.getCountryCode())
                    .setCapabilities(transaction.getTerminalCapabilities());
            // Same all-or-nothing rule for the three keys as in the card-read path.
            if (pinKeyAisin != null && dataKeyAisin != null && macKeyAisin != null) {
                builder.setEncryptedPinKey(pinKeyAisin)
                        .setEncryptedDataKey(dataKeyAisin)
                        .setEncryptedMacKey(macKeyAisin);
            }
            input = builder.build();
        }
        return input;
    }
}
