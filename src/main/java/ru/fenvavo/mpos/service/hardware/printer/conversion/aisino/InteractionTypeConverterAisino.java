/*
 * Translates the card reader's entry method into the printer library's interaction type. Contact
 * EMV becomes Contact, both contactless EMV and contactless track become Contactless, and magnetic
 * stripe becomes MagneticStripe.
 */
package ru.fenvavo.mpos.service.hardware.printer.conversion.aisino;

import ru.fenvavo.aisinoprinterlib.enums.InteractionType;
import ru.fenvavo.mpos.service.commons.Converter;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.CardTransTypeConv;

public class InteractionTypeConverterAisino implements Converter<CardTransTypeConv, InteractionType> {
    @Override
    public InteractionType convert(CardTransTypeConv in) {
        // Null input and any other entry method leave the result null, so the fiscal input may
        // carry no interaction type.
        InteractionType type = null;
        if (in != null) {
            switch (in) {
                case CONTACT_EMV:
                    type = InteractionType.Contact;
                    break;
                case CONTACTLESS_EMV:
                case CONTACTLESS_TRACK:
                    type = InteractionType.Contactless;
                    break;
                case MAGNETIC_STRIPE:
                    type = InteractionType.MagneticStripe;
                    break;
                default:
                    break;
            }
        }
        return type;
    }
}
