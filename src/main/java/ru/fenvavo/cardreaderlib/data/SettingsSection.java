/*
 * Holds the settings for one card read, filled through setters: two PIN flags, the t9f1d and
 * terminal capabilities strings, one ContactlessLimit and the TacsComponents. The booleans start
 * false and the object fields start null. A section left unset therefore reads as PIN bypass not
 * allowed, online PIN not required and no limit.
 */
package ru.fenvavo.cardreaderlib.data;

/**
 * Card handling settings the host's parser returns for the card read.
 */
public class SettingsSection {

    private boolean pinByPassIsAllowed;
    private boolean requiredOnlinePin;
    private String t9f1d;
    private String terminalCapabilities;
    /**
     * Held by reference, so a later setter call on that ContactlessLimit changes what getLimit
     * returns here.
     */
    private ContactlessLimit limit;
    private TacsComponents tacsComponents;

    public boolean isPinByPassIsAllowed() {
        return pinByPassIsAllowed;
    }

    public void setPinByPassIsAllowed(boolean pinByPassIsAllowed) {
        this.pinByPassIsAllowed = pinByPassIsAllowed;
    }

    public boolean isRequiredOnlinePin() {
        return requiredOnlinePin;
    }

    public void setRequiredOnlinePin(boolean requiredOnlinePin) {
        this.requiredOnlinePin = requiredOnlinePin;
    }

    public String getT9f1d() {
        return t9f1d;
    }

    public void setT9f1d(String t9f1d) {
        this.t9f1d = t9f1d;
    }

    public String getTerminalCapabilities() {
        return terminalCapabilities;
    }

    public void setTerminalCapabilities(String terminalCapabilities) {
        this.terminalCapabilities = terminalCapabilities;
    }

    public ContactlessLimit getLimit() {
        return limit;
    }

    public void setLimit(ContactlessLimit limit) {
        this.limit = limit;
    }

    public TacsComponents getTacsComponents() {
        return tacsComponents;
    }

    public void setTacsComponents(TacsComponents tacsComponents) {
        this.tacsComponents = tacsComponents;
    }
}
