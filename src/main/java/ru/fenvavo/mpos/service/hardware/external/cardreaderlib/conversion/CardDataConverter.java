/*
 * Copies card data field by field between the service-side CardDataConv and the library's CardData
 * in both directions. Plain values are copied unchanged, while the card type and card format go
 * through CardTransTypeConverter and CardFormatTypeConverter in the matching direction. The two
 * methods mirror each other, so a field added to one must also be added to the other, or a round
 * trip will drop it.
 */
package ru.fenvavo.mpos.service.hardware.external.cardreaderlib.conversion;

import ru.fenvavo.cardreaderlib.parser.carddata.CardData;
import ru.fenvavo.mpos.service.commons.ConverterDuo;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.conversion.enums.CardFormatTypeConverter;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.conversion.enums.CardTransTypeConverter;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.CardDataConv;

public class CardDataConverter implements ConverterDuo<CardDataConv, CardData> {
    @Override
    public CardData forward(CardDataConv in) {
        // Null input returns null rather than an empty CardData.
        CardData out = null;
        if (in != null) {
            out = new CardData();
            out.setCardNumber(in.getCardNumber());
            out.setLast4DigitsCardNumber(in.getLast4DigitsCardNumber());
            out.setCardHolder(in.getCardHolder());
            out.setCardExpireDate(in.getCardExpireDate());
            out.setKsn(in.getKsn());
            out.setEncryptData(in.getEncryptData());
            out.setTrack2Data(in.getTrack2Data());
            out.setTrackLen(in.getTrackLen());
            out.setTlv(in.getTlv());
            out.setTerminalCapabilities(in.getTerminalCapabilities());
            out.setTerminalVerificationResults(in.getTerminalVerificationResults());
            out.setTransactionStatusInformation(in.getTransactionStatusInformation());
            out.setApplicationID(in.getApplicationID());
            out.setApplicationLabel(in.getApplicationLabel());
            out.setTerminalID(in.getTerminalID());
            out.setPinData(in.getPinData());
            out.setAuthData(in.getAuthData());
            out.setCheckNumber(in.getCheckNumber());
            // Card type and format are translated by their converters rather than copied, using
            // forward here and backward in the reverse method.
            out.setCardType(new CardTransTypeConverter().forward(in.getCardType()));
            out.setCardFormat(new CardFormatTypeConverter().forward(in.getCardFormat()));
            out.setFallback(in.getFallback());
            out.setPinEntered(in.getPinEntered());
            out.setSignature(in.getSignature());
            out.setDiscretionaryData(in.getDiscretionaryData());
            // The accessor names differ in case between the two classes: getPinKsn on CardDataConv
            // and setPinksn on CardData. A rename search must cover both spellings.
            out.setPinksn(in.getPinKsn());
        }
        return out;
    }

    @Override
    public CardDataConv backward(CardData in) {
        // Same null rule as forward: null in, null out.
        CardDataConv out = null;
        if (in != null) {
            out = new CardDataConv();
            out.setCardNumber(in.getCardNumber());
            out.setLast4DigitsCardNumber(in.getLast4DigitsCardNumber());
            out.setCardHolder(in.getCardHolder());
            out.setCardExpireDate(in.getCardExpireDate());
            out.setKsn(in.getKsn());
            out.setEncryptData(in.getEncryptData());
            out.setTrack2Data(in.getTrack2Data());
            out.setTrackLen(in.getTrackLen());
            out.setTlv(in.getTlv());
            out.setTerminalCapabilities(in.getTerminalCapabilities());
            out.setTerminalVerificationResults(in.getTerminalVerificationResults());
            out.setTransactionStatusInformation(in.getTransactionStatusInformation());
            out.setApplicationID(in.getApplicationID());
            out.setApplicationLabel(in.getApplicationLabel());
            out.setTerminalID(in.getTerminalID());
            out.setPinData(in.getPinData());
            out.setAuthData(in.getAuthData());
            out.setCheckNumber(in.getCheckNumber());
            // Calling backward on the same enum converters reverses the mapping used in forward.
            out.setCardType(new CardTransTypeConverter().backward(in.getCardType()));
            out.setCardFormat(new CardFormatTypeConverter().backward(in.getCardFormat()));
            out.setFallback(in.getFallback());
            out.setPinEntered(in.getPinEntered());
            out.setSignature(in.getSignature());
            out.setDiscretionaryData(in.getDiscretionaryData());
            // Here the spellings flip: getPinksn on CardData and setPinKsn on CardDataConv.
            out.setPinKsn(in.getPinksn());
        }
        return out;
    }
}
