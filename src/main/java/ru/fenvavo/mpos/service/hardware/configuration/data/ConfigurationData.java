/*
 * Aggregates the parsed configuration parts given to the constructor: application IDs, public
 * keys, TPK, TMK, MAC and data-key data, the contactless flag and the default limits.
 * ConfigurationDataFileCreator reads the application IDs, public keys and default limits from it.
 * Only the restart flag has a setter, so it is the one value callers can change after
 * construction.
 */
package ru.fenvavo.mpos.service.hardware.configuration.data;

public class ConfigurationData {

    private final ApplicationIdsData applicationIdsData;
    private final PublicKeysData publicKeysData;
    private final TpkData tpkData;
    private final TmkData tmkData;
    private final MacKeysData macKeyData;
    private final DataKeyData dataKeyData;
    private final boolean contactlessEnabled;
    /**
     * Not final, but only the constructor assigns it; it may be null, which
     * ConfigurationDataFileCreator checks before use.
     */
    private DefaultLimitData defaultLimitData;

    /**
     * Not a constructor argument; it starts false and changes only through setRestartNeeded.
     */
    private boolean isRestartNeeded = false;


    public ConfigurationData(ApplicationIdsData applicationIdsData,PublicKeysData publicKeysData,
                             TpkData tpkData, TmkData tmkData, MacKeysData macKeyData,
                             DataKeyData dataKeyData, boolean contactlessEnabled,DefaultLimitData defaultLimitData) {
        this.applicationIdsData = applicationIdsData;
        this.publicKeysData = publicKeysData;
        this.tpkData = tpkData;
        this.tmkData = tmkData;
        this.macKeyData = macKeyData;
        this.dataKeyData = dataKeyData;
        this.contactlessEnabled = contactlessEnabled;
        this.defaultLimitData = defaultLimitData;
    }


    public ApplicationIdsData getApplicationIdsData() {
        return applicationIdsData;
    }

    public PublicKeysData getPublicKeysData() {
        return publicKeysData;
    }

    public TpkData getTpkData() {
        return tpkData;
    }

    public TmkData getTmkData() {
        return tmkData;
    }

    public MacKeysData getMacKeyData() {
        return macKeyData;
    }

    public DataKeyData getDataKeyData() {
        return dataKeyData;
    }

    public boolean isContactlessEnabled() {
        return contactlessEnabled;
    }

    public DefaultLimitData getDefaultLimitData() {
        return defaultLimitData;
    }

    public void setRestartNeeded(boolean restartNeeded) {
        isRestartNeeded = restartNeeded;
    }

    public boolean isRestartNeeded() {
        return isRestartNeeded;
    }
}
