/*
 * Maps the library's CardFormatType onto TypeCardFormatRoam.
 */
package ru.fenvavo.cardreaderlib.readers.allreader.converter.enums.card.formats;

import com.example.dmitry.roamlib.enums.TypeCardFormatRoam;

import ru.fenvavo.cardreaderlib.enums.CardFormatType;

public class ConverterCardFormatTypeRoam extends ConverterCardFormatType<TypeCardFormatRoam> {
    @Override
    public TypeCardFormatRoam createCardFormatType(CardFormatType cardFormatType) {
        // DEFAULT is the fallback for null and for any format other than VISA, MASTER_CARD or
        // MAESTRO; the == tests never dereference the argument, so null simply yields DEFAULT.
        TypeCardFormatRoam cardFormatTypeRoam = TypeCardFormatRoam.DEFAULT;
        if (cardFormatType == CardFormatType.VISA) {
            cardFormatTypeRoam = TypeCardFormatRoam.VISA;
        } else if (cardFormatType == CardFormatType.MASTER_CARD) {
            cardFormatTypeRoam = TypeCardFormatRoam.MASTER_CARD;
        } else if (cardFormatType == CardFormatType.MAESTRO) {
            cardFormatTypeRoam = TypeCardFormatRoam.MAESTRO;
        }
        return cardFormatTypeRoam;
    }
}
