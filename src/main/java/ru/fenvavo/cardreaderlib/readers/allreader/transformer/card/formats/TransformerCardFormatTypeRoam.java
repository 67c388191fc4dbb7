/*
 * Maps a ROAM CardType to the library's CardTransType. Magnetic stripe, contactless EMV and
 * contact EMV are recognised, and everything else becomes UNKNOWN.
 */
package ru.fenvavo.cardreaderlib.readers.allreader.transformer.card.formats;

import com.example.dmitry.roamlib.external.enums.CardType;

import ru.fenvavo.cardreaderlib.enums.CardTransType;

public class TransformerCardFormatTypeRoam extends TransformerCardFormatType {

    @Override
    public CardTransType transform(Object transType) {
        // A non-CardType argument throws ClassCastException here; null passes the cast and ends as
        // UNKNOWN.
        CardType cardType = (CardType) transType;
        CardTransType cardTransType = CardTransType.UNKNOWN;
        if (cardType == CardType.MagneticStripe){
            cardTransType = CardTransType.MAGNETIC_STRIPE;
        } else if (cardType == CardType.ContactlessEMV){
            cardTransType = CardTransType.CONTACTLESS_EMV;
        } else if (cardType == CardType.ContactEMV){
            cardTransType = CardTransType.CONTACT_EMV;
        }
        return cardTransType;
    }
}
