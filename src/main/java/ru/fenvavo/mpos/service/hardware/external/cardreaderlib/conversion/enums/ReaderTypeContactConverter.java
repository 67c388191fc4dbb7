/*
 * Maps the local ReaderTypeContactConv onto the library's ReaderTypeContact, one way only.
 */
package ru.fenvavo.mpos.service.hardware.external.cardreaderlib.conversion.enums;

import ru.fenvavo.cardreaderlib.enums.ReaderTypeContact;
import ru.fenvavo.mpos.service.commons.Converter;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.ReaderTypeContactConv;

public class ReaderTypeContactConverter implements Converter<ReaderTypeContactConv, ReaderTypeContact> {

    @Override
    public ReaderTypeContact convert(ReaderTypeContactConv in) {
        if (in == null) {
            return null;
        } else {
            // CONTACT and CONTACT_LESS map by name. Null returns null, and any other constant
            // becomes UNKNOWN rather than throwing.
            switch (in) {
                case CONTACT:
                    return ReaderTypeContact.CONTACT;
                case CONTACT_LESS:
                    return ReaderTypeContact.CONTACT_LESS;
                default:
                    return ReaderTypeContact.UNKNOWN;
            }
        }
    }
}
