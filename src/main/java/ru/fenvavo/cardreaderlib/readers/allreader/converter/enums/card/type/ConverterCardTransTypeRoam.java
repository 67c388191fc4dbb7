/*
 * Translates the library's CardTransType into TypeCardTransRoam, overriding only forward.
 */
package ru.fenvavo.cardreaderlib.readers.allreader.converter.enums.card.type;

import com.example.dmitry.roamlib.enums.TypeCardTransRoam;

import ru.fenvavo.cardreaderlib.enums.CardTransType;

public class ConverterCardTransTypeRoam extends ConverterCardTransType<CardTransType, TypeCardTransRoam> {
    @Override
    public TypeCardTransRoam forward(CardTransType cardTransType) {
        // UNNOUN is the fallback: null and CONTACTLESS_TRACK both end up here, since only
        // CONTACT_EMV, CONTACTLESS_EMV and MAGNETIC_STRIPE are tested with ==.
        TypeCardTransRoam typeCardTransRoam = TypeCardTransRoam.UNNOUN;
        if (cardTransType == CardTransType.CONTACT_EMV) {
            typeCardTransRoam = TypeCardTransRoam.CONTACT_EMV;
        } else if (cardTransType == CardTransType.CONTACTLESS_EMV) {
            typeCardTransRoam = TypeCardTransRoam.CONTACTLESS_EMV;
        } else if (cardTransType == CardTransType.MAGNETIC_STRIPE) {
            typeCardTransRoam = TypeCardTransRoam.MAGNETIC_STRIPE;
        }
        return typeCardTransRoam;
    }


}
