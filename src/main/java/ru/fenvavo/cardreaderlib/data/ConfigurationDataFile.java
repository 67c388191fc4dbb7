/*
 * Holds the contactless and contact AID lists, the public keys, the per-currency contactless
 * limits, the contactless mode and the currency. Every field is fixed in the constructor. The
 * lists are stored as given, not copied, so each getter returns the caller's own list object, and
 * any later change to that list shows through here. Null arguments are kept and returned as null.
 */
package ru.fenvavo.cardreaderlib.data;

import java.util.List;

import ru.fenvavo.cardreaderlib.enums.ContactlessMode;

/**
 * Server configuration a reader builds its configuration files from.
 */
public class ConfigurationDataFile {

    private final List<ApplicationId> arrayContactlessApplicationIds;
    private final List<ApplicationId> arrayApplicationIds;
    private final List<PublicKey> arrayPublicKeys;
    private final List<ContactlessLimit> contactlessLimits;
    /**
     * Tells whether chip profiles, magnetic stripe profiles or both are enabled, through
     * getModeChip and getModeMagnetic.
     */
    private final ContactlessMode contactlessMode;
    private final String currency;

    public ConfigurationDataFile(List<ApplicationId> arrayContactlessApplicationIds,
                                 List<ApplicationId> arrayApplicationIds,
                                 List<PublicKey> arrayPublicKeys,
                                 List<ContactlessLimit> contactlessLimits,
                                 ContactlessMode contactlessMode,
                                 String currency) {
        this.arrayContactlessApplicationIds = arrayContactlessApplicationIds;
        this.arrayApplicationIds = arrayApplicationIds;
        this.arrayPublicKeys = arrayPublicKeys;
        this.contactlessLimits = contactlessLimits;
        this.contactlessMode = contactlessMode;
        this.currency = currency;
    }

    public List<ApplicationId> getArrayContactlessApplicationIds() {
        return arrayContactlessApplicationIds;
    }

    public List<ApplicationId> getArrayApplicationIds() {
        return arrayApplicationIds;
    }

    public List<PublicKey> getArrayPublicKeys() {
        return arrayPublicKeys;
    }

    public List<ContactlessLimit> getContactlessLimits() {
        return contactlessLimits;
    }

    public ContactlessMode getContactlessMode() {
        return contactlessMode;
    }

    public String getCurrency() {
        return currency;
    }
}
