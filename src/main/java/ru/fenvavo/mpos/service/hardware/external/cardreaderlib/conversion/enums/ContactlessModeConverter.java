/*
 * Maps the local ContactlessModeConv onto the library's ContactlessMode, in one direction only,
 * matching constants by name.
 */
package ru.fenvavo.mpos.service.hardware.external.cardreaderlib.conversion.enums;

import ru.fenvavo.cardreaderlib.enums.ContactlessMode;
import ru.fenvavo.mpos.service.commons.Converter;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.ContactlessModeConv;

public class ContactlessModeConverter implements Converter<ContactlessModeConv, ContactlessMode> {

    @Override
    public ContactlessMode convert(ContactlessModeConv in) {
        if (in == null) {
            return null;
        } else {
            // CHIP, MAGNETIC and CHIP_MAGNETIC map to the constants of the same name. Null returns
            // null.
            switch (in) {
                case CHIP:
                    return ContactlessMode.CHIP;
                case MAGNETIC:
                    return ContactlessMode.MAGNETIC;
                case CHIP_MAGNETIC:
                    return ContactlessMode.CHIP_MAGNETIC;
                // Any other local constant falls back to the library's DEFAULT mode rather than to
                // an error value.
                default:
                    return ContactlessMode.DEFAULT;
            }

        }
    }
}
