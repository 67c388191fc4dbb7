/*
 * Maps this library's ReaderTypeContact onto the same-named enum of the imported device library,
 * falling back to CONTACT for null, UNKNOWN or any constant the switch does not list.
 */
package ru.fenvavo.cardreaderlib.readers.allreader.converter.components.type;

import m4bank.ru.wangposlib.enums.ReaderTypeContact;

/**
 * Конвертер типа ридера для устройства WangPos.
 */
public class ReaderTypeConverterWangPos extends ReaderTypeConverter<ReaderTypeContact> {

    @Override
    public ReaderTypeContact create(ru.fenvavo.cardreaderlib.enums.ReaderTypeContact reader) {
        // CONTACT is set up front, so it is the result whenever no case below overrides it,
        // including null input.
        ReaderTypeContact wangPosReaderType = ReaderTypeContact.CONTACT;
        // The null check must come before the switch, because switching on a null enum reference
        // throws NullPointerException.
        if (reader != null && reader != ru.fenvavo.cardreaderlib.enums.ReaderTypeContact.UNKNOWN) {
            switch (reader) {
                case CONTACT:
                    wangPosReaderType = ReaderTypeContact.CONTACT;
                    break;
                case CONTACT_LESS:
                    wangPosReaderType = ReaderTypeContact.CONTACT_LESS;
                    break;
                default:
                    break;
            }
        }
        return wangPosReaderType;
    }
}
