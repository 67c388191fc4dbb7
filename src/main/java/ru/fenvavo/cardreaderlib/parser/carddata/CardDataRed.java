/*
 * Each call fills only the fields whose keys are present and non-empty, so values from earlier
 * calls survive. cardType, set before the call, chooses between the swiped-card track table and
 * the chip-card EMV tag table. For chip cards, the CVM result then sets the signature and PIN
 * flags.
 */
package ru.fenvavo.cardreaderlib.parser.carddata;

import java.util.Hashtable;

import ru.fenvavo.cardreaderlib.enums.CardTransType;
import ru.fenvavo.cardreaderlib.readers.allreader.transformer.card.type.TransformerCardTransType;

/**
 * Fills the card fields from the Red reader's tables: for a chip card the decoded EMV tags (keys
 * are tag numbers), for a swiped card the track table (PAN, expiryDate, cardholderName, ksn,
 * encTrack2). Missing keys keep earlier values.
 */
public class CardDataRed extends CardData {

    /**
     * CVM codes from the first byte of the EMV CVM Results (tag 9F34). The low six bits hold the
     * method, so byte 0x5E masks to 0x1E, a signature.
     */
    private static final int CVM_METHOD_MASK = 0x3F;
    private static final int CVM_SIGNATURE = 0x1E;
    private static final int CVM_NO_CVM = 0x1F;
    private static final int CVM_NOT_PERFORMED = 0x3F;

    @Override
    public void createWithObject(Object object) {
        // Any other object leaves every field unchanged.
        if (!(object instanceof Hashtable)) {
            return;
        }
        Hashtable<?, ?> data = (Hashtable<?, ?>) object;
        if (cardType == CardTransType.MAGNETIC_STRIPE) {
            setPan(text(data, "PAN"));
            cardExpireDate = valueOr(text(data, "expiryDate"), cardExpireDate);
            cardHolder = valueOr(text(data, "cardholderName"), cardHolder);
            ksn = valueOr(text(data, "ksn"), ksn);
            String encryptedTrack = text(data, "encTrack2");
            if (encryptedTrack != null) {
                encryptData = encryptedTrack;
                // trackLen is the character count of the encrypted string, so a 48-character
                // string gives "48".
                trackLen = Integer.toString(encryptedTrack.length());
            }
            return;
        }
        String pan = text(data, "5A");
        // Every 'F' is removed, which strips the padding of an odd-length PAN: "4123456789012F"
        // becomes "4123456789012".
        setPan(pan != null ? pan.replace("F", "") : null);
        cardExpireDate = valueOr(text(data, "5F24"), cardExpireDate);
        track2Data = valueOr(text(data, "57"), track2Data);
        applicationID = valueOr(text(data, "4F"), applicationID);
        terminalCapabilities = valueOr(text(data, "9F33"), terminalCapabilities);
        terminalVerificationResults = valueOr(text(data, "95"), terminalVerificationResults);
        transactionStatusInformation = valueOr(text(data, "9B"), transactionStatusInformation);
        terminalID = valueOr(text(data, "9F1C"), terminalID);
        ksn = valueOr(text(data, "C0"), ksn);
        if (text(data, "5F20") != null) {
            cardHolder = text(data, "5F20");
            buildHolderName();
        }
        String cvmResult = text(data, "9F34");
        if (cvmResult != null && cvmResult.length() >= 2) {
            // The first two characters are read as a hex byte, and a non-hex pair throws
            // NumberFormatException. For example, "410302" masks 0x41 to 0x01, so pinEntered is
            // true and signature false; "1F0000" sets neither.
            int method = Integer.parseInt(cvmResult.substring(0, 2), 16) & CVM_METHOD_MASK;
            signature = method == CVM_SIGNATURE;
            pinEntered = method != CVM_SIGNATURE && method != CVM_NO_CVM && method != CVM_NOT_PERFORMED && method != 0;
        }
    }

    private void setPan(String pan) {
        // A null or empty value keeps the previous number; the last four digits are taken only
        // when there are at least four characters.
        if (pan != null && !pan.isEmpty()) {
            cardNumber = pan;
            cardFormat = TransformerCardTransType.getTypeCard(cardNumber);
            if (pan.length() >= 4) {
                last4DigitsCardNumber = pan.substring(pan.length() - 4);
            }
        }
    }

    private static String text(Hashtable<?, ?> data, String key) {
        Object value = data.get(key);
        // An empty string counts as missing, so it never overwrites an earlier value.
        return value == null || value.toString().isEmpty() ? null : value.toString();
    }

    private static String valueOr(String value, String previous) {
        return value != null ? value : previous;
    }
}
