/*
 * Maps ReaderTypeContact onto TypeReaderContactRoam.
 */
package ru.fenvavo.cardreaderlib.readers.allreader.converter.enums.readers.type;

import com.example.dmitry.roamlib.enums.TypeReaderContactRoam;

import ru.fenvavo.cardreaderlib.enums.ReaderTypeContact;

public class ConverterReaderTypeContactRoam extends ConverterReaderTypeContact<TypeReaderContactRoam> {

    @Override
    public TypeReaderContactRoam createReaderTypeContact(ReaderTypeContact readerTypeContact) {
        // UNKNOWN covers null and every value other than CONTACT and CONTACT_LESS; the target
        // spells its constant CONTACTLESS, without the underscore.
        TypeReaderContactRoam typeReaderContactRoam = TypeReaderContactRoam.UNKNOWN;
        if (readerTypeContact == ReaderTypeContact.CONTACT) {
            typeReaderContactRoam = TypeReaderContactRoam.CONTACT;
        } else if (readerTypeContact == ReaderTypeContact.CONTACT_LESS) {
            typeReaderContactRoam = TypeReaderContactRoam.CONTACTLESS;
        }
        return typeReaderContactRoam;
    }
}
