/*
 * Fills the shared CardData fields from a Spire reader result: createWithObject takes the card
 * type from the CardDataMapSpire wrapper and passes its EMV-tag-to-string map to addData, which
 * copies each non-empty tag value into its field.
 */
package ru.fenvavo.cardreaderlib.parser.carddata;

import java.util.Map;

import ru.fenvavo.cardreaderlib.readers.allreader.transformer.card.type.TransformerCardTransType;
import ru.fenvavo.cardreaderlib.readers.spire.data.CardDataMapSpire;
import ru.fenvavo.utils.emv.taglib.BaseEmvTag;

public class CardDataSpire extends CardData {

    @Override
    public void createWithObject(Object object) {
        Map<BaseEmvTag, String> map = null;
        // A null wrapper leaves both card type and data unchanged; a wrapper with a null map still
        // sets the card type.
        CardDataMapSpire cardDataMapSpire = (CardDataMapSpire) object;
        if (cardDataMapSpire != null) {
            map = cardDataMapSpire.getMap();
            // Only a non-null type overwrites cardType, so an earlier value survives otherwise.
            if (cardDataMapSpire.getCardTransType() != null)
                cardType = cardDataMapSpire.getCardTransType();
        }


        if (map != null) {
            addData(map);
        }
    }

    /**
     * Values are already strings; absent or empty tags are skipped so each field keeps its earlier
     * value, and a later tag feeding the same field wins.
     */
    private void addData(Map<BaseEmvTag, String> map) {
        String parseData;

        if (map.get(BaseEmvTag.PAN) != null) {
            parseData = map.get(BaseEmvTag.PAN);
            if (parseData.length() != 0) {
                cardNumber = parseData;

                cardFormat = TransformerCardTransType.getTypeCard(cardNumber);
                // Last four characters of the PAN, e.g. "7890" from "1234567890"; a shorter PAN
                // keeps the previous value.
                last4DigitsCardNumber = parseData.length() >= 4
                        ? parseData.substring(parseData.length() - 4, parseData.length())
                        : last4DigitsCardNumber;
            }
        }

        if (map.get(BaseEmvTag.CardHolderName) != null) {
            parseData = map.get(BaseEmvTag.CardHolderName);
            if (parseData.length() != 0) {
                cardHolder = parseData;
            }
        }

        if (map.get(BaseEmvTag.ApplicationExpirationDate) != null) {
            parseData = map.get(BaseEmvTag.ApplicationExpirationDate);
            if (parseData.length() != 0) {
                cardExpireDate = parseData;
            }
        }

        if (map.get(BaseEmvTag.DukptKeySerialNumber) != null) {
            parseData = map.get(BaseEmvTag.DukptKeySerialNumber);
            if (parseData.length() != 0) {
                ksn = parseData;
            }
        }

        // Taken for any card type; trackLen is the value's length as decimal text, e.g. "48" for
        // 48 characters.
        if (map.get(BaseEmvTag.EncryptedTrack2Data) != null) {
            parseData = map.get(BaseEmvTag.EncryptedTrack2Data);
            if (parseData.length() != 0) {
                encryptData = parseData;
                trackLen = encryptData != null ? Integer.toString(encryptData.length()) : null;
            }
        }

        if (map.get(BaseEmvTag.ApplicationIdentifier) != null) {
            parseData = map.get(BaseEmvTag.ApplicationIdentifier);
            if (parseData.length() != 0) {
                applicationID = parseData;
            }
        }

        // Checked after ApplicationIdentifier, so a non-empty terminal application identifier
        // replaces the card's one.
        if (map.get(BaseEmvTag.TerminalApplicationIdentifier) != null) {
            parseData = map.get(BaseEmvTag.TerminalApplicationIdentifier);
            if (parseData.length() != 0) {
                applicationID = parseData;
            }
        }

        if (map.get(BaseEmvTag.ApplicationLabel) != null) {
            parseData = map.get(BaseEmvTag.ApplicationLabel);
            if (parseData.length() != 0) {
                applicationLabel = parseData;
            }
        }

        if (map.get(BaseEmvTag.TerminalIdentification) != null) {
            parseData = map.get(BaseEmvTag.TerminalIdentification);
            if (parseData.length() != 0) {
                terminalID = parseData;
            }
        }

        if (map.get(BaseEmvTag.OnlinePINBlock) != null) {
            parseData = map.get(BaseEmvTag.OnlinePINBlock);
            if (parseData.length() != 0) {
                pinData = parseData;
            }
        }
    }
}
