/*
 * Writes the fields of a CardData to the debug log through Timber, one line per field. loggingTlv
 * does the same for a single TLV string.
 */
package ru.fenvavo.cardreaderlib.util.log;

import ru.fenvavo.cardreaderlib.parser.carddata.CardData;

import timber.log.Timber;

public class LogCardData {

    public static void loggingCardData(CardData cardData) {
        Timber.tag("OperationStepsLog2");
        // Full card number, PIN block, cardholder name, expiry date, track data and TLV are masked,
        // only their presence is logged
        Timber.d("getCardNumber - " + (cardData.getCardNumber() != null ? "****" : null));
        // The last four digits, KSN, track length, application ID and label, terminal ID, card
        // type and format, PIN-entered flag and fallback value are printed exactly as returned.
        // String concatenation prints any absent value as null.
        Timber.d("getLast4DigitsCardNumber - " + cardData.getLast4DigitsCardNumber());
        Timber.d("getCardHolder - " + (cardData.getCardHolder() != null ? "****" : null));
        Timber.d("getCardExpireDate - " + (cardData.getCardExpireDate() != null ? "****" : null));
        Timber.d("getKsn - " + cardData.getKsn());
        Timber.d("getEncryptData - " + (cardData.getEncryptData() != null ? "****" : null));
        Timber.d("getTrackLen - " + cardData.getTrackLen());
        Timber.d("getTlv - " + (cardData.getTlv() != null ? "****" : null));
        Timber.d("getApplicationID - " + cardData.getApplicationID());
        Timber.d("getApplicationLabel - " + cardData.getApplicationLabel());
        Timber.d("getTerninalID - " + cardData.getTerminalID());
        Timber.d("getPinData - " + (cardData.getPinData() != null ? "****" : null));
        Timber.d("getCardType - " + cardData.getCardType());
        Timber.d("getCardFormat - " + cardData.getCardFormat());
        Timber.d("getPinEntered - " + cardData.getPinEntered());
        Timber.d("getFallBack - " + cardData.getFallback());
    }

    /**
     * Prints "tlv - ****" when the string is present and "tlv - null" when it is null.
     */
    public static void loggingTlv(String tlv) {
        Timber.tag("OperationStepsLog2");
        // The TLV string is masked, only its presence is logged.
        Timber.d("tlv - " + (tlv != null ? "****" : null));
    }
}
