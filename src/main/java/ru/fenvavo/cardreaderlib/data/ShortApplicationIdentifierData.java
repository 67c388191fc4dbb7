/*
 * Pairs an application version number with its TacsComponents. Both are set once in the
 * constructor, which does not check them, so either may be null. The TacsComponents reference is
 * shared with the caller.
 */
package ru.fenvavo.cardreaderlib.data;

/**
 * Application version number and action codes of one payment system.
 */
public class ShortApplicationIdentifierData {

    private final String applicationVersionNumber;
    private final TacsComponents tacsComponents;

    public ShortApplicationIdentifierData(String applicationVersionNumber, TacsComponents tacsComponents) {
        this.applicationVersionNumber = applicationVersionNumber;
        this.tacsComponents = tacsComponents;
    }

    public String getApplicationVersionNumber() {
        return applicationVersionNumber;
    }

    public TacsComponents getTacsComponents() {
        return tacsComponents;
    }
}
