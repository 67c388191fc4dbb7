/*
 * Fills CardData from a CardDataMapAisina. createWithObject takes the card type and a tag map,
 * copies non-empty tag values into fields, and derives the PIN and signature flags from a
 * verification object chosen by card type. It then lets raw track data replace the encrypted track
 * taken from the tags. cardType must be set before addData runs, because the verification choice
 * reads it.
 */
package ru.fenvavo.cardreaderlib.parser.carddata;

import java.util.Map;

import ru.fenvavo.cardreaderlib.enums.VerificationType;
import ru.fenvavo.cardreaderlib.readers.aisina.CardDataMapAisina;
import ru.fenvavo.cardreaderlib.readers.aisina.verification.VerificationFactoryMethodAisino;
import ru.fenvavo.cardreaderlib.readers.allreader.transformer.card.type.TransformerCardTransType;
import ru.fenvavo.cardreaderlib.readers.roam.verification.Verification;
import ru.fenvavo.cardreaderlib.readers.roam.verification.VerificationTagsData;
import ru.fenvavo.cardreaderlib.util.CompareUtils;
import ru.fenvavo.cardreaderlib.util.UtilHex;
import ru.fenvavo.utils.emv.taglib.BaseEmvTag;

public class CardDataAisina extends CardData {

    @Override
    public void createWithObject(Object data) {
        Map<BaseEmvTag, String> map = null;
        // The cast throws ClassCastException if data is another type. A null argument passes the
        // cast, and then no field is changed.
        CardDataMapAisina cardDataMapAisina = (CardDataMapAisina) data;
        if (cardDataMapAisina != null) {
            map = cardDataMapAisina.getMap();
            // A null transaction type keeps the current cardType, which is UNKNOWN on a new
            // object.
            if (cardDataMapAisina.getCardTransType() != null)
                cardType = cardDataMapAisina.getCardTransType();
        }
        // ksn and pinBlock come from the source object, not from the tag map.
        if (map != null) addData(map, cardDataMapAisina.getKsn(), cardDataMapAisina.getPinBlock());
        // This runs after addData, so non-null track data replaces the EncryptedTrack2Data value
        // from the tags. trackLen is recomputed from the new value's length.
        if (cardDataMapAisina != null && cardDataMapAisina.getTrackData() != null) {
            encryptData = cardDataMapAisina.getTrackData();
            trackLen = Integer.toString(encryptData.length());
        }
    }

    private void addData(Map<BaseEmvTag, String> map, String ksn, String pinBlock) {
        // Each block below skips null or empty tag values, so earlier field values survive. For
        // example, PAN "1234567890123456" sets cardNumber, a format from TransformerCardTransType,
        // and last4 "3456".
        if (map.get(BaseEmvTag.PAN) != null) {
            String pan = map.get(BaseEmvTag.PAN);
            if (pan.length() != 0) {
                cardNumber = pan;
                cardFormat = TransformerCardTransType.getTypeCard(cardNumber);
                // A PAN shorter than four characters, such as "123", leaves last4DigitsCardNumber
                // unchanged (null on a new object).
                last4DigitsCardNumber = pan.length() >= 4
                        ? pan.substring(pan.length() - 4, pan.length())
                        : last4DigitsCardNumber;
            }
        }
        if (map.get(BaseEmvTag.CardHolderName) != null) {
            String cardHolderName = map.get(BaseEmvTag.CardHolderName);
            if (cardHolderName.length() != 0) {
                cardHolder = cardHolderName;
            }
            // Runs even when the tag is empty. The unchanged holder is then decoded, or becomes ""
            // if it was null.
            buildHolderName();
        }
        if (map.get(BaseEmvTag.ApplicationExpirationDate) != null) {
            String cardExpDate = map.get(BaseEmvTag.ApplicationExpirationDate);
            if (cardExpDate.length() != 0) {
                cardExpireDate = cardExpDate;
            }
        }
        if (ksn != null)
            this.ksn = ksn;
        // The pin block from the source object is skipped when CompareUtils.isFullZeroStringOrNull
        // reports it. A non-empty OnlinePINBlock tag further down overwrites pinData anyway.
        if (!CompareUtils.isFullZeroStringOrNull(pinBlock))
            this.pinData = pinBlock;
        if (map.get(BaseEmvTag.EncryptedTrack2Data) != null) {
            String encryptedTrack = map.get(BaseEmvTag.EncryptedTrack2Data);
            if (encryptedTrack.length() != 0) {
                encryptData = encryptedTrack;
                // trackLen is the character length of the stored string; for example, a
                // 48-character value gives "48".
                trackLen = encryptData != null ? Integer.toString(encryptData.length()) : null;
            }
        }
        if (map.get(BaseEmvTag.ApplicationIdentifier) != null) {
            String applicationIdentifier = map.get(BaseEmvTag.ApplicationIdentifier);
            if (applicationIdentifier.length() != 0) applicationID = applicationIdentifier;
        }
        // Both identifier tags write applicationID. This one is read second, so it wins when both
        // are non-empty.
        if (map.get(BaseEmvTag.TerminalApplicationIdentifier) != null) {
            String applicationIdentifier = map.get(BaseEmvTag.TerminalApplicationIdentifier);
            if (applicationIdentifier.length() != 0) applicationID = applicationIdentifier;
        }
        if (map.get(BaseEmvTag.ApplicationLabel) != null) {
            String applicationLabel = map.get(BaseEmvTag.ApplicationLabel);
            // Only the label is converted from hex to text; the other tag values stay as received.
            if (applicationLabel.length() != 0) this.applicationLabel = UtilHex.convertHexToString(applicationLabel);
        }
        if (map.get(BaseEmvTag.TerminalIdentification) != null) {
            String terminalIdentification = map.get(BaseEmvTag.TerminalIdentification);
            if (terminalIdentification.length() != 0) terminalID = terminalIdentification;
        }
        if (map.get(BaseEmvTag.OnlinePINBlock) != null) {
            String onlinePINBlock = map.get(BaseEmvTag.OnlinePINBlock);
            if (onlinePINBlock.length() != 0) pinData = onlinePINBlock;
        }
        if (map.get(BaseEmvTag.TerminalCapabilities) != null) {
            String terminalCapabilities = map.get(BaseEmvTag.TerminalCapabilities);
            // Reads the map again instead of using the local variable; both give the same value.
            if (terminalCapabilities.length() != 0) this.terminalCapabilities = map.get(BaseEmvTag.TerminalCapabilities);
        }
        if (map.get(BaseEmvTag.TerminalVerificationResults) != null) {
            String terminalVerificationResults = map.get(BaseEmvTag.TerminalVerificationResults);
            if (terminalVerificationResults.length() != 0) this.terminalVerificationResults = map.get(BaseEmvTag.TerminalVerificationResults);
        }
        if (map.get(BaseEmvTag.TransactionStatusInformation) != null) {
            String transactionStatusInformation = map.get(BaseEmvTag.TransactionStatusInformation);
            if (transactionStatusInformation.length() != 0) this.transactionStatusInformation = map.get(BaseEmvTag.TransactionStatusInformation);
        }


        // The verification strategy depends on the cardType set in createWithObject. It can be
        // null, and then pinEntered and signature keep their defaults of false and true.
        Verification verification = new VerificationFactoryMethodAisino().getVerification(cardType);

        if (verification != null) {
            // Absent tags reach VerificationTagsData as null.
            String cvmOutResult = map.get(BaseEmvTag.CardholderVerificationMethodResult);
            String transactionPersonalIdentificationNumberData = map.get(BaseEmvTag.TransactionPersonalIdentificationNumberData);
            String contactlessInformationOut = map.get(BaseEmvTag.ContactlessInformationOut);
            // Uses the terminalCapabilities and pinData fields already set above, so this step
            // must stay after the tag copying.
            verification.installParameters(new VerificationTagsData(terminalCapabilities, pinData, cvmOutResult, transactionPersonalIdentificationNumberData, contactlessInformationOut));
            VerificationType verificationType = verification.getVerificationType();
            // A null verification type also leaves both flags at their current values.
            if (verificationType != null) {
                pinEntered = verificationType.getPin();
                signature = verificationType.getSign();
            }
        }
    }
}
