/*
 * Subclass, loaded by name at startup, that forces debug mode and enables push tokens.
 */
package ru.fenvavo.basempos;

public class ConfigExtended extends Config {
    ConfigExtended() {
    }

    @Override
    protected void startConfiguration() {
        isDebug = true;
        allowPushToken = true;
    }
}
