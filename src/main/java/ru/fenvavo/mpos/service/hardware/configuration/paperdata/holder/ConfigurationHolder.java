/*
 * Keeps the configuration record of the reader in use as a process-wide singleton and moves it to
 * and from Paper under the key "ConfigurationID:" plus the serial number. init must run before
 * getInstance. A caller then loads a record by serial number, sets reader details with
 * setInformationReader, and records new data with setConfigurationData, which also saves.
 * needUpdateConfiguration scans every stored configuration and reports those that carry a URL, and
 * clear removes them all from storage. The URL and critical flag live only in memory.
 */
package ru.fenvavo.mpos.service.hardware.configuration.paperdata.holder;

import android.content.Context;

import io.paperdb.Paper;

import java.util.List;

import ru.fenvavo.cardreaderlib.enums.TypeUploadFirmware;
import ru.fenvavo.mpos.service.hardware.configuration.data.ConfigurationDBData;
import ru.fenvavo.mpos.service.hardware.configuration.paperdata.db.ConfigurationDB;
import ru.fenvavo.mpos.service.hardware.configuration.paperdata.db.NeedUpdateModel;

import timber.log.Timber;

public class ConfigurationHolder {

    private static ConfigurationHolder instance;

    private ConfigurationDB configurationDB;
    private String URL = null;
    private boolean isCritical = false;
    private Context context;

    /**
     * Throws IllegalStateException until init has been called, instead of creating the instance
     * here, because creating one needs a Context.
     */
    public static synchronized ConfigurationHolder getInstance() {
        if (instance == null) {
            Timber.e("ConfigurationHolder has not been initialized!");
            throw new IllegalStateException("ConfigurationHolder has not been initialized!");
        } else {
            return instance;
        }
    }

    /**
     * Each call replaces the instance, which drops any record loaded into the previous one.
     */
    public static synchronized void init(final Context context) {
        instance = new ConfigurationHolder(context);
    }

    private ConfigurationHolder(final Context context) {
        this.context = context;
        createNullLoadConfigurationDB();
    }

    public String getURL() {
        return URL;
    }

    public void setURL(String URL) {
        this.URL = URL;
    }

    public boolean isCritical() {
        return isCritical;
    }

    public void setCritical(boolean critical) {
        isCritical = critical;
    }

    private void createNullLoadConfigurationDB() {
        configurationDB = new ConfigurationDB();
    }

    /**
     * Reads every key with the configuration prefix. A key that fails to read or cast is skipped
     * by the empty catch, so the remaining keys are still checked. The result maps each serial
     * number (the key minus its prefix) to its stored URL.
     */
    public NeedUpdateModel needUpdateConfiguration() {
        NeedUpdateModel needUpdateModel = new NeedUpdateModel();
        List<String> keys = Paper.book().getAllKeys();
        for (String key : keys) {
            try {
                if (key.startsWith("ConfigurationID")) {
                    ConfigurationDB configurationDB = (ConfigurationDB) Paper.book().read(key);
                    if (configurationDB != null && configurationCheck(configurationDB)) {
                        needUpdateModel.setSerialNumberReader(key, configurationDB.getConfigurationDBData().getUrl());
                    }
                }
            } catch (Exception ignore) {

            }
        }
        return needUpdateModel;
    }

    /**
     * True only for a record that has data whose URL is non-null and not empty.
     */
    public boolean configurationCheck(ConfigurationDB configurationDB) {
        return configurationDB != null
                && configurationDB.getConfigurationDBData() != null
                && configurationDB.getConfigurationDBData().getUrl() != null
                && !configurationDB.getConfigurationDBData().getUrl().equals("");
    }

    /**
     * Clearing the field first means a failed read leaves null rather than the previous reader's
     * record. The fallback below then supplies a fresh empty record, so the field is non-null
     * after this call.
     */
    public void loadConfigurationDB(String serialNumberReader) {
        Timber.d("loadConfigurationDB inputData , " + serialNumberReader);
        configurationDB = null;

        try {
            configurationDB = Paper.book().read("ConfigurationID:" + serialNumberReader);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (configurationDB == null) {
            createNullLoadConfigurationDB();
        }
    }

    /**
     * Writes nothing when the serial number is null or empty, because the serial number forms the
     * storage key. setInformationReader must run before this call for anything to be saved.
     */
    public void saveConfigurationDB() {
        Timber.d("saveConfigurationDB");

        if (configurationDB != null && configurationDB.getSerialNumberReader() != null && configurationDB.getSerialNumberReader().length() > 0) {
            try {
                Paper.book().write("ConfigurationID:" + configurationDB.getSerialNumberReader(), configurationDB);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public ConfigurationDBData getConfigurationData() {
        Timber.d("getConfigurationData");
        return configurationDB != null ? configurationDB.getConfigurationDBData() : null;
    }

    /**
     * A null hash leaves everything unchanged. Otherwise missing data is created first, saveConfig
     * on that data records the hash and upload type, and the whole record is written straight
     * away.
     */
    public void setConfigurationData(String hash, TypeUploadFirmware typeUploadFirmware) {
        Timber.d("setConfigurationData");
        if (configurationDB != null && hash != null) {
            if (configurationDB.getConfigurationDBData() == null) {
                configurationDB.setConfigurationDBData(new ConfigurationDBData());
            }
            getConfigurationData().saveConfig(hash, typeUploadFirmware);
            synchronized (this) {
                configurationDB.setConfigurationDBData(getConfigurationData());
                saveConfigurationDB();
            }
        }
    }

    /**
     * Also creates empty configuration data if none exists. The combined id is the type followed
     * by the serial, so "A" and "7" give "A7", and a null type gives "null7".
     */
    public void setInformationReader(final String typeReader, final String serialNumberReader) {
        Timber.d("setInformationReader");
        if (configurationDB != null) {
            synchronized (this) {
                if (configurationDB.getConfigurationDBData() == null) {
                    configurationDB.setConfigurationDBData(new ConfigurationDBData());
                }
                configurationDB.setTypeReader(typeReader);
                configurationDB.setSerialNumberReader(serialNumberReader);
                configurationDB.setIdPublicKey(typeReader + serialNumberReader);
            }
        }
    }

    /**
     * Deletes the stored configurations of all readers but leaves the in-memory record, so a later
     * saveConfigurationDB writes that record back.
     */
    public void clear() {
        try {
            List<String> keys = Paper.book().getAllKeys();
            for (int i = 0; i < keys.size(); i++) {
                if (keys.get(i).startsWith("ConfigurationID")) {
                    Paper.book().delete(keys.get(i));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public Context getContext() {
        return context;
    }
}
