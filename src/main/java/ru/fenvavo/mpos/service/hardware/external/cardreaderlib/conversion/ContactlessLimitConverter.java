/*
 * Converts one ContactlessLimitConv into the library's ContactlessLimit. Other converters in this
 * package reuse it for single limits and for lists.
 */
package ru.fenvavo.mpos.service.hardware.external.cardreaderlib.conversion;

import ru.fenvavo.cardreaderlib.data.ContactlessLimit;
import ru.fenvavo.mpos.service.commons.Converter;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.ContactlessLimitConv;

public class ContactlessLimitConverter implements Converter<ContactlessLimitConv, ContactlessLimit> {
    @Override
    public ContactlessLimit convert(ContactlessLimitConv in) {
        ContactlessLimit out = null;
        if (in != null) {
            // Positional arguments: the tag value, transaction limit, CVM required limit, floor
            // limit, then currency code. Keep them in step with the constructor.
            out = new ContactlessLimit(
                    in.getTagT9F5A(),
                    in.getContactlessTransactionLimit(),
                    in.getCvmRequiredLimit(),
                    in.getContactlessFloorLimit(),
                    in.getCurrencyCode());
        }
        return out;
    }
}
