/*
 * Collects the serial numbers of readers whose stored configuration carries a download URL, each
 * mapped to that URL, for ConfigurationHolder.needUpdateConfiguration to return.
 */
package ru.fenvavo.mpos.service.hardware.configuration.paperdata.db;

import java.util.HashMap;
import java.util.Map;

public class NeedUpdateModel {

    private Map<String, String> serialNumberReaderList;

    public NeedUpdateModel() {
        serialNumberReaderList = new HashMap<>();
    }

    public Map<String, String> getSerialNumberReaders() {
        return serialNumberReaderList;
    }

    /**
     * A key with no ':' gives indexOf -1, so substring(0) keeps the whole key;
     * "ConfigurationID:ABC" becomes "ABC". A repeated serial number overwrites the earlier URL in
     * the map.
     */
    public void setSerialNumberReader(String serialNumberReader, String url) {
        // strip the storage key prefix up to and including ':'
        String serialNumber = serialNumberReader.substring((serialNumberReader.indexOf(":") + 1));
        this.serialNumberReaderList.put(serialNumber, url);
    }
}
