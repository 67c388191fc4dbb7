/*
 * Translates card transaction types between the local CardTransTypeConv enum and the reader
 * library's CardTransType in both directions. forward and backward mirror each other case by case,
 * so a round trip keeps each of the four named kinds. A null input stays null, and any constant
 * not listed becomes UNKNOWN.
 */
package ru.fenvavo.mpos.service.hardware.external.cardreaderlib.conversion.enums;

import ru.fenvavo.cardreaderlib.enums.CardTransType;
import ru.fenvavo.mpos.service.commons.ConverterDuo;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.CardTransTypeConv;

public class CardTransTypeConverter implements ConverterDuo<CardTransTypeConv, CardTransType> {

    @Override
    public CardTransType forward(CardTransTypeConv in) {
        // Null gives null rather than UNKNOWN, so callers can tell "not supplied" apart from
        // "unrecognised".
        if (in == null) {
            return null;
        } else {
            switch (in) {
                case CONTACTLESS_TRACK:
                    return CardTransType.CONTACTLESS_TRACK;
                case CONTACT_EMV:
                    return CardTransType.CONTACT_EMV;
                case CONTACTLESS_EMV:
                    return CardTransType.CONTACTLESS_EMV;
                case MAGNETIC_STRIPE:
                    return CardTransType.MAGNETIC_STRIPE;
                // This catches UNKNOWN itself and any constant added to CardTransTypeConv later,
                // so a new constant maps silently to UNKNOWN and never fails.
                default:
                    return CardTransType.UNKNOWN;
            }
        }
    }

    @Override
    public CardTransTypeConv backward(CardTransType in) {
        if (in == null) {
            return null;
        } else {
            switch (in) {
                case CONTACTLESS_TRACK:
                    return CardTransTypeConv.CONTACTLESS_TRACK;
                case CONTACT_EMV:
                    return CardTransTypeConv.CONTACT_EMV;
                case CONTACTLESS_EMV:
                    return CardTransTypeConv.CONTACTLESS_EMV;
                case MAGNETIC_STRIPE:
                    return CardTransTypeConv.MAGNETIC_STRIPE;
                // Mirrors the default in forward, so UNKNOWN survives a round trip in either
                // direction.
                default:
                    return CardTransTypeConv.UNKNOWN;
            }

        }
    }
}
