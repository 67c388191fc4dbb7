/*
 * Translates the Aisino CardInteractionType into the library's CardTransType; only forward is
 * overridden, so backward keeps the base behaviour of returning null.
 */
package ru.fenvavo.cardreaderlib.readers.allreader.converter.enums.card.type;

import ru.fenvavo.aisino_common.enums.CardInteractionType;
import ru.fenvavo.cardreaderlib.enums.CardTransType;

public class ConverterCardTransTypeAisina extends ConverterCardTransType<CardInteractionType, CardTransType> {
    @Override
    public CardTransType forward(CardInteractionType cardInteractionType) {
        CardTransType cardTransType;
        // The argument must be non-null, because switching on a null enum throws
        // NullPointerException; constants without a case fall through to UNKNOWN.
        switch (cardInteractionType) {
            case EMV:
                cardTransType = CardTransType.CONTACT_EMV;
                break;
            case MAGNETIC_STRIPE:
                cardTransType = CardTransType.MAGNETIC_STRIPE;
                break;
            case CONTACTLESS_EMV:
                cardTransType = CardTransType.CONTACTLESS_EMV;
                break;
            case CONTACTLESS_TRACK:
                cardTransType = CardTransType.CONTACTLESS_TRACK;
                break;
            default:
                cardTransType = CardTransType.UNKNOWN;
                break;
        }
        return cardTransType;
    }
}
