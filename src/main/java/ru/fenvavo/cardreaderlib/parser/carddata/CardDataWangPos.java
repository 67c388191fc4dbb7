/*
 * Fills the shared CardData fields from a WangPos TransactionCardData: a magnetic stripe read
 * keeps the raw track and forces signature, while any other card type keeps the TLV and PIN block,
 * sets the PIN or signature flag from the bypass flag, and parses the TLV into a tag map that
 * fills the card fields.
 */
package ru.fenvavo.cardreaderlib.parser.carddata;

import java.util.Map;

import ru.fenvavo.cardreaderlib.enums.CardTransType;
import ru.fenvavo.cardreaderlib.parser.tlv.ParserTlvInMap;
import ru.fenvavo.cardreaderlib.readers.allreader.transformer.card.type.TransformerCardTransType;
import ru.fenvavo.cardreaderlib.readers.wangpos.TransactionCardData;
import ru.fenvavo.utils.emv.taglib.BaseEmvTag;

public class CardDataWangPos extends CardData {

    @Override
    public void createWithObject(Object object) {
        TransactionCardData transactionCardData = (TransactionCardData) object;
        if (transactionCardData != null)
            addData(transactionCardData);
    }

    private void addData(TransactionCardData transactionCardData) {
        // fallback is reset on every call, and cardType is copied as given, even when null.
        fallback = false;
        cardType = transactionCardData.getCardType();

        if (transactionCardData.getCardType() == CardTransType.MAGNETIC_STRIPE) {
            encryptData = transactionCardData.getTrack();
            trackLen = encryptData != null ? Integer.toString(encryptData.length()) : null;
            pinEntered = false;
            signature = true;
        } else {
            tlv = transactionCardData.getTlv();
            pinData = transactionCardData.getPinBlock();

            if (transactionCardData.isPinByPass()) {
                pinEntered = false;
                signature = true;
            } else {
                pinEntered = true;
                signature = false;
            }

            parseTlv(tlv);
        }
    }

    private void parseTlv(String tlv) {
        ParserTlvInMap parserTlvInMap = new ParserTlvInMap();
        Map<String, String> map = parserTlvInMap.createMap(tlv);

        // A null or empty map changes nothing; otherwise each field is assigned straight from the
        // map, so a missing tag sets that field to null.
        if (map != null && map.size() > 0) {
            cardNumber = map.get(BaseEmvTag.PAN.getTagNumber());
            cardFormat = TransformerCardTransType.getTypeCard(cardNumber);
            terminalCapabilities = map.get(BaseEmvTag.TerminalCapabilities.getTagNumber());//9f33
            terminalVerificationResults = map.get(BaseEmvTag.TerminalVerificationResults.getTagNumber());//95
            transactionStatusInformation = map.get(BaseEmvTag.TransactionStatusInformation.getTagNumber());//9b

            // Keeps the previous last four digits when the PAN tag is missing or shorter than four
            // characters.
            last4DigitsCardNumber = cardNumber != null && cardNumber.length() >= 4
                    ? cardNumber.substring(cardNumber.length() - 4, cardNumber.length())
                    : last4DigitsCardNumber;

            // buildHolderName is called only after cardHolder is assigned, so it works on this
            // read's value.
            cardHolder = map.get(BaseEmvTag.CardHolderName.getTagNumber());
            buildHolderName();

            cardExpireDate = map.get(BaseEmvTag.ApplicationExpirationDate.getTagNumber());

            applicationID = map.get(BaseEmvTag.ApplicationIdentifier.getTagNumber());
        }
    }

}
