package ru.fenvavo.mpos.service.externalapplication.preference;

/**
 * Where the answer to another application is left for it to read.
 */
public interface SaverExternalDataManager {

    void save(String data);

    String getJsonData();
}
