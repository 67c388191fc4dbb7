/*
 * Mutable bean with no checks. Each of the four fields starts null and changes only through its
 * setter, so code reading it must allow for any field being unset.
 */
package ru.fenvavo.mpos.service.transactions.data;

import ru.fenvavo.mpos.service.data.dynamic.objects.SavedLastTransactionData;

/**
 * What is stored per card reader about its last operation and the reversal of it.
 */
public class LastTransactionDataBase {

    /**
     * Reader type and serial number are plain strings, set separately from the operation data
     * below.
     */
    private String typeReader;
    private String serialNumberReader;
    private SavedLastTransactionData savedLastTransactionData;
    private LastReversalData lastReversalData;

    public String getTypeReader() {
        return typeReader;
    }

    public void setTypeReader(String typeReader) {
        this.typeReader = typeReader;
    }

    public String getSerialNumberReader() {
        return serialNumberReader;
    }

    public void setSerialNumberReader(String serialNumberReader) {
        this.serialNumberReader = serialNumberReader;
    }

    public SavedLastTransactionData getSavedLastTransactionData() {
        return savedLastTransactionData;
    }

    public void setSavedLastTransactionData(SavedLastTransactionData savedLastTransactionData) {
        this.savedLastTransactionData = savedLastTransactionData;
    }

    public LastReversalData getLastReversalData() {
        return lastReversalData;
    }

    /**
     * Set independently of the saved operation data, so the two stay consistent only if callers
     * set them together.
     */
    public void setLastReversalData(LastReversalData lastReversalData) {
        this.lastReversalData = lastReversalData;
    }
}
