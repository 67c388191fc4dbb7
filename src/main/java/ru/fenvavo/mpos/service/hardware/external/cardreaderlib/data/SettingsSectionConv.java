/*
 * Mutable settings bean whose values stay at their defaults until a setter runs: both flags false,
 * and the strings, limit and action codes null. No setter validates its input, so whoever reads
 * these settings has to treat null as not provided.
 */
package ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data;

/**
 * Card handling settings the host's parser returned for the card read.
 */
public class SettingsSectionConv {

    /**
     * Defaults to false, so PIN bypass stays off unless explicitly set.
     */
    private boolean pinByPassIsAllowed;
    /**
     * Defaults to false, so online PIN is not required unless set.
     */
    private boolean requiredOnlinePin;
    private String t9f1d;
    private String terminalCapabilities;
    /**
     * Holds the reference passed in, so later changes to that limit object show here. Null until
     * set.
     */
    private ContactlessLimitConv limit;
    private TacsComponentsConv tacsComponents;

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

    public ContactlessLimitConv getLimit() {
        return limit;
    }

    public void setLimit(ContactlessLimitConv limit) {
        this.limit = limit;
    }

    public TacsComponentsConv getTacsComponents() {
        return tacsComponents;
    }

    public void setTacsComponents(TacsComponentsConv tacsComponents) {
        this.tacsComponents = tacsComponents;
    }
}
