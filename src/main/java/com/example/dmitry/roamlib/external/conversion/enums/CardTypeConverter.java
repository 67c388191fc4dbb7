/*
 * Translates card type constants between the reader library enum and the external enum of the same
 * name, pairing ContactEMV, ContactlessEMV and MagneticStripe explicitly in each direction. Any
 * other constant, or null, becomes null, so a null result stands both for absent input and for a
 * type with no counterpart here.
 */
package com.example.dmitry.roamlib.external.conversion.enums;

import com.example.dmitry.roamlib.external.common.Converter;
import com.roam.roamreaderunifiedapi.constants.CardType;

public class CardTypeConverter implements Converter<CardType, com.example.dmitry.roamlib.external.enums.CardType> {
    @Override
    public com.example.dmitry.roamlib.external.enums.CardType forward(CardType cardType) {
        com.example.dmitry.roamlib.external.enums.CardType mappedCardType = null;
    
        // Checked before switching because a switch on a null enum throws NullPointerException.
        if (cardType != null) {
            switch (cardType) {
                case ContactEMV:
                    mappedCardType = com.example.dmitry.roamlib.external.enums.CardType.ContactEMV;
                    break;
                case ContactlessEMV:
                    mappedCardType = com.example.dmitry.roamlib.external.enums.CardType.ContactlessEMV;
                    break;
                case MagneticStripe:
                    mappedCardType = com.example.dmitry.roamlib.external.enums.CardType.MagneticStripe;
                    break;
                // Constants without a case leave mappedCardType at its starting value of null.
                default:
                    break;
            }
        }
        
        return mappedCardType;
    }
    
    @Override
    public CardType backward(com.example.dmitry.roamlib.external.enums.CardType cardType) {
        CardType mappedCardType = null;
        
        // Mirrors forward case for case, so backward(forward(x)) returns x for each of the three
        // listed types.
        if (cardType != null) {
            switch (cardType) {
                case ContactEMV:
                    mappedCardType = CardType.ContactEMV;
                    break;
                case ContactlessEMV:
                    mappedCardType = CardType.ContactlessEMV;
                    break;
                case MagneticStripe:
                    mappedCardType = CardType.MagneticStripe;
                    break;
                default:
                    break;
            }
        }
        
        return mappedCardType;
    }
}
