/*
 * Maps a card-reader transaction type to a label string: magnetic stripe gives "MAGNETIC", contact
 * chip gives "CHIP", contactless gives "NFC", and null gives null.
 */
package ru.fenvavo.mpos.service.hardware.converter;

import ru.fenvavo.mpos.service.commons.Converter;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.CardTransTypeConv;

public class CardTransTypeConverter implements Converter<CardTransTypeConv, String> {

    @Override
    public String convert(CardTransTypeConv in) {
        String str;
        if (in == null) {
            str = null;
        } else {
            switch (in) {
                case MAGNETIC_STRIPE:
                    str = "MAGNETIC";
                    break;
                case CONTACT_EMV:
                    str = "CHIP";
                    break;
                case CONTACTLESS_EMV:
                    str = "NFC";
                    break;
                // Every constant not listed above becomes "MANUAL", so a new enum value gets that
                // label unless a case is added for it.
                default:
                    str = "MANUAL";
            }
        }
        return str;
    }

}
