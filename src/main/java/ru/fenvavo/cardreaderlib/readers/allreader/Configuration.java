/*
 * Holds one mutable flag that the getter and setter read and write. It starts false, the Java
 * default for a boolean field.
 */
package ru.fenvavo.cardreaderlib.readers.allreader;

/**
 * Per-transaction reader settings taken from the host's answer.
 */
public class Configuration {

    private boolean skipCompleteTransaction;

    public boolean isSkipCompleteTransaction() {
        return skipCompleteTransaction;
    }

    public void setSkipCompleteTransaction(boolean skipCompleteTransaction) {
        this.skipCompleteTransaction = skipCompleteTransaction;
    }
}
