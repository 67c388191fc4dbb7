/*
 * Holds the TmkData for one card reader with the reader's type, serial number and combined id.
 * TmkHolder keeps one in memory and persists it in Paper under "TmkDB:" plus the serial number.
 * equals and hashCode cover all four fields and accept nulls.
 */
package ru.fenvavo.mpos.service.hardware.configuration.paperdata.db;

import java.io.Serializable;

import ru.fenvavo.mpos.service.hardware.configuration.data.TmkData;

public class TmkDB implements Serializable {

    /**
     * Null until TmkHolder.setTmkData passes a non-null value.
     */
    private TmkData tmkData = null;

    private String serialNumberReader = null;
    private String typeReader = null;
    private String idPublicKey = null;

    public TmkData getTmkData() {
        return tmkData;
    }

    public void setTmkData(TmkData tmkDataS) {
        this.tmkData = tmkDataS;
    }

    public String getSerialNumberReader() {
        return serialNumberReader;
    }

    public String getTypeReader() {
        return typeReader;
    }

    public void setSerialNumberReader(String serialNumberReader) {
        this.serialNumberReader = serialNumberReader;
    }

    public void setTypeReader(String typeReader) {
        this.typeReader = typeReader;
    }

    public String getIdPublicKey() {
        return idPublicKey;
    }

    public void setIdPublicKey(String idPublicKeyRealm) {
        this.idPublicKey = idPublicKeyRealm;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        TmkDB tmkDB = (TmkDB) o;

        // A null field matches only a null field; otherwise the two values must be equal. The
        // final clause is the positive form of the same check.
        return !(tmkData != null ? !tmkData.equals(tmkDB.tmkData) : tmkDB.tmkData != null)
                && !(serialNumberReader != null ? !serialNumberReader.equals(tmkDB.serialNumberReader) : tmkDB.serialNumberReader != null)
                && !(typeReader != null ? !typeReader.equals(tmkDB.typeReader) : tmkDB.typeReader != null)
                && (idPublicKey != null ? idPublicKey.equals(tmkDB.idPublicKey) : tmkDB.idPublicKey == null);
    }

    @Override
    public int hashCode() {
        // With every field null the result is 0. Otherwise the running total is multiplied by 31
        // before each field's hash is added.
        int result = tmkData != null ? tmkData.hashCode() : 0;
        result = 31 * result + (serialNumberReader != null ? serialNumberReader.hashCode() : 0);
        result = 31 * result + (typeReader != null ? typeReader.hashCode() : 0);
        result = 31 * result + (idPublicKey != null ? idPublicKey.hashCode() : 0);
        return result;
    }
}
