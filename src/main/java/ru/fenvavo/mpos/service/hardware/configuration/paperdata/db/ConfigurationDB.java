/*
 * Holds one card reader's stored configuration together with the reader's type, serial number and
 * a combined id. ConfigurationHolder reads and writes it in Paper under a key built from the
 * serial number. Plain setters fill it, and equals and hashCode compare all four fields, with null
 * treated as a value of its own.
 */
package ru.fenvavo.mpos.service.hardware.configuration.paperdata.db;

import java.io.Serializable;

import ru.fenvavo.mpos.service.hardware.configuration.data.ConfigurationDBData;

public class ConfigurationDB implements Serializable {

    /**
     * Null until ConfigurationHolder creates empty data in setInformationReader or
     * setConfigurationData, or a stored record is loaded.
     */
    private ConfigurationDBData configurationDBData = null;

    private String serialNumberReader = null;
    private String typeReader = null;
    /**
     * The holders set this to typeReader followed by serialNumberReader, so it has to be set again
     * whenever either of them changes.
     */
    private String idPublicKey = null;

    public ConfigurationDBData getConfigurationDBData() {
        return configurationDBData;
    }

    public void setConfigurationDBData(ConfigurationDBData configurationDBData) {
        this.configurationDBData = configurationDBData;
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

        ConfigurationDB configurationDB = (ConfigurationDB) o;

        // Each clause is true when both fields are null, or when this field is non-null and equals
        // the other's. The last clause states the same test without the double negation.
        return !(configurationDBData != null ? !configurationDBData.equals(configurationDB.configurationDBData) : configurationDB.configurationDBData != null)
                && !(serialNumberReader != null ? !serialNumberReader.equals(configurationDB.serialNumberReader) : configurationDB.serialNumberReader != null)
                && !(typeReader != null ? !typeReader.equals(configurationDB.typeReader) : configurationDB.typeReader != null)
                && (idPublicKey != null ? idPublicKey.equals(configurationDB.idPublicKey) : configurationDB.idPublicKey == null);
    }

    @Override
    public int hashCode() {
        // Null fields count as 0 and each step multiplies the running total by 31. An object whose
        // only non-null field is idPublicKey "a" hashes to 97, and an all-null one hashes to 0.
        int result = configurationDBData != null ? configurationDBData.hashCode() : 0;
        result = 31 * result + (serialNumberReader != null ? serialNumberReader.hashCode() : 0);
        result = 31 * result + (typeReader != null ? typeReader.hashCode() : 0);
        result = 31 * result + (idPublicKey != null ? idPublicKey.hashCode() : 0);
        return result;
    }
}
