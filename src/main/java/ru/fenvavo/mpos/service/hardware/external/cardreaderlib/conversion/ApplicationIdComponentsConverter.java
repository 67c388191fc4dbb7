/*
 * Builds the card reader library's ApplicationIdComponents from the service-side
 * ApplicationIdComponentsConv. The country code is copied as is, and the reader contact type and
 * transaction type each go through their own enum converter.
 */
package ru.fenvavo.mpos.service.hardware.external.cardreaderlib.conversion;

import ru.fenvavo.cardreaderlib.data.ApplicationIdComponents;
import ru.fenvavo.mpos.service.commons.Converter;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.conversion.enums.ReaderTypeContactConverter;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.conversion.enums.TransactionTypeConverter;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.ApplicationIdComponentsConv;

public class ApplicationIdComponentsConverter implements Converter<ApplicationIdComponentsConv, ApplicationIdComponents> {
    @Override
    public ApplicationIdComponents convert(ApplicationIdComponentsConv in) {
        // A null input gives a null result rather than an empty object, so callers must check for
        // null.
        ApplicationIdComponents out = null;
        if (in != null) {
            out = new ApplicationIdComponents();
            out.setCountryCode(in.getCountryCode());
            out.setReaderTypeContact(new ReaderTypeContactConverter().convert(in.getReaderTypeContact()));
            out.setTransactionType(new TransactionTypeConverter().convert(in.getTransactionType()));
        }
        return out;
    }
}
