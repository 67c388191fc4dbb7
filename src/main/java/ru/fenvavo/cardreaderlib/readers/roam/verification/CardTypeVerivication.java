/*
 * Static checks that a card type is contact EMV, for the reader library's CardType or for
 * CardTransType; null gives false.
 */
package ru.fenvavo.cardreaderlib.readers.roam.verification;

import com.example.dmitry.roamlib.external.enums.CardType;

import ru.fenvavo.cardreaderlib.enums.CardTransType;

public class CardTypeVerivication {

    /**
     * Takes Object, so any non-CardType value gives false.
     */
    public static boolean isRoamChipCard(Object cardTransType) {
        return cardTransType != null
                && cardTransType instanceof CardType
                && cardTransType == CardType.ContactEMV;
    }

    public static boolean isMainChipCard(CardTransType cardTransType) {
        return cardTransType != null && cardTransType == CardTransType.CONTACT_EMV;
    }
}
