/*
 * Turns an Aisino application identifier into the library's ApplicationId by keeping its label and
 * joining the registered provider id with the proprietary extension into a single identifier
 * string.
 */
package ru.fenvavo.cardreaderlib.readers.allreader.converter.applicationidentifier.search.selected;

import com.google.common.base.Converter;

import ru.fenvavo.aisino_common.data.ApplicationId;

public class AisinoApplicationIdentifierStringConverter extends Converter<ApplicationId, ru.fenvavo.cardreaderlib.data.ApplicationId> {

    @Override
    protected ru.fenvavo.cardreaderlib.data.ApplicationId doForward(ApplicationId aid) {
        // The provider id comes first and the extension follows directly, with no separator; for
        // example "A000000001" plus "0102" gives "A0000000010102". String.concat throws
        // NullPointerException if either part is null.
        return new ru.fenvavo.cardreaderlib.data.ApplicationId(aid.getLabel(), aid.getRegisteredAppProviderId().concat(aid.getProprietaryAppIdExtension()));
    }

    @Override
    protected ApplicationId doBackward(ru.fenvavo.cardreaderlib.data.ApplicationId s) {
        return null;
    }
}
