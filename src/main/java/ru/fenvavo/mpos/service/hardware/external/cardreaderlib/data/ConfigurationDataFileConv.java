/*
 * Immutable bundle handed to a reader so it can build its configuration files. The constructor
 * stores each argument as given, with no copy, default or validation, and each getter returns that
 * same reference. A caller that changes one of the lists afterwards therefore changes what the
 * reader sees, and a null argument reaches the reader as null.
 */
package ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data;

import java.util.List;

import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.ContactlessModeConv;

/**
 * Server configuration a reader builds its configuration files from, in the service's types.
 */
public class ConfigurationDataFileConv {

    /**
     * Contactless AIDs are kept separate from the contact AIDs below, even though both lists share
     * one element type.
     */
    private final List<ApplicationIdConv> arrayContactlessApplicationIds;
    private final List<ApplicationIdConv> arrayApplicationIds;
    private final List<PublicKeyConv> arrayPublicKeys;
    private final List<ContactlessLimitConv> contactlessLimits;
    private final ContactlessModeConv contactlessMode;
    /**
     * Plain text, with no format or length check here.
     */
    private final String currency;

    /**
     * The contactless AID list comes before the contact list. Both are List<ApplicationIdConv>, so
     * swapping them compiles silently and mixes up the two sets. Contactless limits and mode come
     * after the keys.
     */
    public ConfigurationDataFileConv(List<ApplicationIdConv> arrayContactlessApplicationIds,
                                     List<ApplicationIdConv> arrayApplicationIds,
                                     List<PublicKeyConv> arrayPublicKeys,
                                     List<ContactlessLimitConv> contactlessLimits,
                                     ContactlessModeConv contactlessMode,
                                     String currency) {
        this.arrayContactlessApplicationIds = arrayContactlessApplicationIds;
        this.arrayApplicationIds = arrayApplicationIds;
        this.arrayPublicKeys = arrayPublicKeys;
        this.contactlessLimits = contactlessLimits;
        this.contactlessMode = contactlessMode;
        this.currency = currency;
    }

    public List<ApplicationIdConv> getArrayContactlessApplicationIds() {
        return arrayContactlessApplicationIds;
    }

    public List<ApplicationIdConv> getArrayApplicationIds() {
        return arrayApplicationIds;
    }

    public List<PublicKeyConv> getArrayPublicKeys() {
        return arrayPublicKeys;
    }

    public List<ContactlessLimitConv> getContactlessLimits() {
        return contactlessLimits;
    }

    public ContactlessModeConv getContactlessMode() {
        return contactlessMode;
    }

    public String getCurrency() {
        return currency;
    }
}
