/*
 * Maps the app's contactless mode onto the card-reader library's equivalent, value by value.
 */
package ru.fenvavo.mpos.service.transactions.conversion;

import ru.fenvavo.mpos.service.commons.Converter;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.ContactlessModeConv;
import ru.fenvavo.mpos.service.transactions.data.ContactlessMode;

public class ContactlessModeConverter
        implements Converter<ContactlessMode, ContactlessModeConv> {
    @Override
    public ContactlessModeConv convert(ContactlessMode in) {
        // DEFAULT is the fallback, so null and the app's own DEFAULT both become the library's
        // DEFAULT, even though the app's DEFAULT has the same flags as MAGNETIC.
        ContactlessModeConv contactlessMode = ContactlessModeConv.DEFAULT;
        if (in == ContactlessMode.CHIP) {
            contactlessMode = ContactlessModeConv.CHIP;
        } else if (in == ContactlessMode.CHIP_MAGNETIC) {
            contactlessMode = ContactlessModeConv.CHIP_MAGNETIC;
        }else if(in == ContactlessMode.MAGNETIC) {
            contactlessMode = ContactlessModeConv.MAGNETIC;
        }

        return contactlessMode;
    }
}
