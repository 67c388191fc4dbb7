/*
 * Fills a Spire contactless AmountLimit builder from a default ContactlessLimit. The default is
 * first overlaid with the first per-application limit whose currency code matches the given code.
 * addAmountLimit calls getApplicationIdLimit, which uses isValidAid and isValidLimit to pick that
 * override and appendContactlessLimit to copy its non-empty fields into the default. The merged
 * strings are then parsed as longs and set on the builder. The default object passed in is
 * modified in place, so the caller's instance keeps the override afterwards.
 */
package ru.fenvavo.cardreaderlib.readers.spire.firmware.creater;

import ru.fenvavo.cardreaderlib.data.ApplicationId;
import ru.fenvavo.cardreaderlib.data.ContactlessLimit;
import ru.fenvavo.util.spirelib.firmware.data.contactless.AmountLimit;

public class AmountLimitCreater {

    /**
     * Returns the builder it received, and sets nothing when the builder or the limit is null.
     * Each value goes through Long.parseLong, so an empty or non-numeric string that survives the
     * merge throws NumberFormatException. For example, a floor limit of "5000" sets both
     * terminalFloorLimit and floorLimit to 5000.
     */
    public AmountLimit.Builder addAmountLimit(AmountLimit.Builder amountLimitBuilder, ApplicationId applicationId, ContactlessLimit limit, String countryCode) {
        if (amountLimitBuilder != null && limit != null) {
            ContactlessLimit contactlessLimit = getApplicationIdLimit(applicationId, limit, countryCode);
            if (contactlessLimit.getContactlessFloorLimit() != null) {
                amountLimitBuilder.terminalFloorLimit(Long.parseLong(contactlessLimit.getContactlessFloorLimit()));
                amountLimitBuilder.floorLimit(Long.parseLong(contactlessLimit.getContactlessFloorLimit()));
            }

            if (contactlessLimit.getCvmRequiredLimit() != null) {
                amountLimitBuilder.cvmRequiredLimit(Long.parseLong(contactlessLimit.getCvmRequiredLimit()));
            }

            // One transaction-limit string feeds two builder fields, just as the floor limit does
            // above.
            if (contactlessLimit.getContactlessTransactionLimit() != null) {
                amountLimitBuilder.transactionLimit(Long.parseLong(contactlessLimit.getContactlessTransactionLimit()));
                amountLimitBuilder.onDeviceCvmTransactionLimit(Long.parseLong(contactlessLimit.getContactlessTransactionLimit()));
            }
        }
        return amountLimitBuilder;
    }

    /**
     * Returns the same contactlessLimit object it was given, possibly with fields overwritten,
     * never a new instance.
     */
    private ContactlessLimit getApplicationIdLimit(ApplicationId applicationId, ContactlessLimit contactlessLimit, String countryCode) {
        if (isValidAid(applicationId)) {
            // Only the first matching entry in list order is applied; the break stops later
            // entries with the same currency from overriding it.
            for(ContactlessLimit contactlessLimitExternal : applicationId.getContactlessLimits()){
                if (isValidLimit(contactlessLimitExternal, countryCode)) {
                   appendContactlessLimit(contactlessLimitExternal, contactlessLimit);
                   break;
                }
            }
        }
        return contactlessLimit;
    }

    private ContactlessLimit appendContactlessLimit(ContactlessLimit contactlessLimitExternal, ContactlessLimit defaultContactlessLimit){
        // An override field that is null or empty leaves the default value in place, so an
        // override can replace any subset of the three limits.
        if (contactlessLimitExternal.getContactlessFloorLimit()!=null && contactlessLimitExternal.getContactlessFloorLimit().length() > 0 ) {
            defaultContactlessLimit.setContactlessFloorLimit(contactlessLimitExternal.getContactlessFloorLimit());
        }

        if (contactlessLimitExternal.getContactlessTransactionLimit()!=null && contactlessLimitExternal.getContactlessTransactionLimit().length() > 0) {
            defaultContactlessLimit.setContactlessTransactionLimit(contactlessLimitExternal.getContactlessTransactionLimit());
        }

        if (contactlessLimitExternal.getCvmRequiredLimit()!=null && contactlessLimitExternal.getCvmRequiredLimit().length() > 0) {
            defaultContactlessLimit.setCvmRequiredLimit(contactlessLimitExternal.getCvmRequiredLimit());
        }

        return defaultContactlessLimit;
    }

    private boolean isValidLimit(ContactlessLimit contactlessLimit, String countryCode){
        // The comparison ignores case, and a null countryCode never matches because
        // equalsIgnoreCase returns false for null.
        if (contactlessLimit != null && contactlessLimit.getCurrencyCode()!=null && contactlessLimit.getCurrencyCode().equalsIgnoreCase(countryCode)) {
            return true;
        }
        return false;
    }

    private boolean isValidAid(ApplicationId applicationId){
        // An application with a null or empty limit list yields no override, and the default limit
        // is used unchanged.
        if (applicationId != null && applicationId.getContactlessLimits()!=null && applicationId.getContactlessLimits().size() > 0) {
            return true;
        }
        return false;
    }
}
