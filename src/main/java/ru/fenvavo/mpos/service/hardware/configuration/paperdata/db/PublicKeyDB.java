/*
 * Holds the public key list for one card reader plus the reader's type, serial number and combined
 * id. PublicKeyHolder keeps one in memory and stores it in Paper under "PublicKeyID:" plus the
 * serial number. equals compares the list with List.equals, so element order matters, and compares
 * the other three fields as strings; every comparison accepts nulls, and hashCode mixes the same
 * four fields.
 */
package ru.fenvavo.mpos.service.hardware.configuration.paperdata.db;

import java.io.Serializable;
import java.util.List;

import ru.fenvavo.cardreaderlib.data.PublicKey;

public class PublicKeyDB implements Serializable {

    /**
     * Null until PublicKeyHolder.setPublicKeyList passes a non-null list; the setter keeps the
     * caller's list reference as given.
     */
    private List<PublicKey> publicKeyList = null;

    private String serialNumberReader = null;
    private String typeReader = null;
    /**
     * Set by the holder to typeReader + serialNumberReader; for example, "X" and "12" give "X12".
     */
    private String idPublicKey = null;


    public List<PublicKey> getPublicKeyList() {
        return publicKeyList;
    }

    public void setPublicKeyList(List<PublicKey> publicKeyList) {
        this.publicKeyList = publicKeyList;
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

        PublicKeyDB that = (PublicKeyDB) o;

        // Every clause has the same form: true when both fields are null, or when this one is
        // non-null and equals the other.
        return !(publicKeyList != null ? !publicKeyList.equals(that.publicKeyList) : that.publicKeyList != null)
                && !(serialNumberReader != null ? !serialNumberReader.equals(that.serialNumberReader) : that.serialNumberReader != null)
                && !(typeReader != null ? !typeReader.equals(that.typeReader) : that.typeReader != null)
                && !(idPublicKey != null ? !idPublicKey.equals(that.idPublicKey) : that.idPublicKey != null);
    }

    @Override
    public int hashCode() {
        // Uses the same 31-multiplier scheme as the other records, and null fields contribute 0,
        // so equal objects get equal hashes.
        int result = publicKeyList != null ? publicKeyList.hashCode() : 0;
        result = 31 * result + (serialNumberReader != null ? serialNumberReader.hashCode() : 0);
        result = 31 * result + (typeReader != null ? typeReader.hashCode() : 0);
        result = 31 * result + (idPublicKey != null ? idPublicKey.hashCode() : 0);
        return result;
    }
}
