/*
 * Converts a ContactlessLimit into the library's ContactlessLimitConv. The transaction,
 * CVM-required and floor limits are each taken from the input, or from the optional default when
 * the input's value is null or empty. The tag and the currency code are copied without any
 * fallback.
 */
package ru.fenvavo.mpos.service.hardware.configuration.conversion;

import ru.fenvavo.mpos.service.commons.Converter;
import ru.fenvavo.mpos.service.data.dynamic.objects.ContactlessLimit;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.ContactlessLimitConv;

public class ContactlessLimitConverter implements Converter<ContactlessLimit, ContactlessLimitConv> {

    /**
     * Source of fallback amounts; null disables every fallback, so input values pass through as
     * they are.
     */
    private ContactlessLimitConv defaultLimit = null;

    public ContactlessLimitConverter() {
        defaultLimit = null;
    }

    public ContactlessLimitConverter(ContactlessLimitConv defaultLimit) {
        this.defaultLimit = defaultLimit;
    }

    @Override
    public ContactlessLimitConv convert(ContactlessLimit contactlessLimit) {
        String ctlLimit = contactlessLimit.getContactlessTransactionLimit();
        // Example: an input transaction limit of "" with a default of "000000010000" yields
        // "000000010000", while an input of "000000005000" is kept whatever the default holds. If
        // the default's own value is null, the input's null or empty value is passed on unchanged.
        // The same rule repeats for the CVM and floor limits below.
        if ((ctlLimit == null || ctlLimit.isEmpty()) && defaultLimit != null && defaultLimit.getContactlessTransactionLimit() != null) {
            ctlLimit = defaultLimit.getContactlessTransactionLimit();
        }
        String cvmLimit = contactlessLimit.getCvmRequiredLimit();
        if ((cvmLimit == null || cvmLimit.isEmpty()) && defaultLimit != null && defaultLimit.getCvmRequiredLimit() != null ){
            cvmLimit = defaultLimit.getCvmRequiredLimit();
        }
        String floorLimit = contactlessLimit.getContactlessFloorLimit();
        if ((floorLimit == null || floorLimit.isEmpty()) && defaultLimit != null && defaultLimit.getContactlessFloorLimit() != null ){
            floorLimit = defaultLimit.getContactlessFloorLimit();
        }
        return new ContactlessLimitConv(
                contactlessLimit.getTagT9F5A(),
                ctlLimit,
                cvmLimit,
                floorLimit,
                contactlessLimit.getCurrencyCode()
        );
    }

}
