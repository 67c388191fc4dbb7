/*
 * Holds a key and its check value. Equality and hashing compare both fields, and a null field
 * matches only null.
 */
package ru.fenvavo.mpos.service.hardware.configuration.data;

/**
 * Terminal master key with its key check value. Equal data means the reader already holds the key.
 */
public class TmkData {

    private final String key;
    private final String kcv;

    public TmkData(String key, String kcv) {
        this.key = key;
        this.kcv = kcv;
    }

    public String getKey() {
        return key;
    }

    public String getKcv() {
        return kcv;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof TmkData)) return false;
        TmkData tmkData = (TmkData) o;
        // Null-safe field comparison: two null keys are equal, while a null key and a non-null key
        // are not. The same rule holds for the check value.
        return (key != null ? key.equals(tmkData.key) : tmkData.key == null)
                && (kcv != null ? kcv.equals(tmkData.kcv) : tmkData.kcv == null);
    }

    @Override
    public int hashCode() {
        // Uses the same fields as equals, so equal objects hash alike. For example, both fields
        // null gives 31 * 0 + 0 = 0.
        return 31 * (key != null ? key.hashCode() : 0) + (kcv != null ? kcv.hashCode() : 0);
    }
}
