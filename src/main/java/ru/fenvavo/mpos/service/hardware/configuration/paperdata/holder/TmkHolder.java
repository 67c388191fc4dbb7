/*
 * Keeps the TMK record of the reader in use as a singleton and stores it in Paper under "TmkDB:"
 * plus the serial number. After init, a caller loads a record by serial number, sets reader
 * details, sets new TmkData and calls saveTmkDB, since setTmkData alone does not write. Each
 * setTmkData call compares the new value with the held one and leaves the result in a static flag
 * read by isEqualsTmkData().
 */
package ru.fenvavo.mpos.service.hardware.configuration.paperdata.holder;

import io.paperdb.Paper;

import java.util.List;

import ru.fenvavo.mpos.service.hardware.configuration.data.TmkData;
import ru.fenvavo.mpos.service.hardware.configuration.paperdata.db.TmkDB;

import timber.log.Timber;

public class TmkHolder {

    private static TmkHolder instance;
    private TmkDB tmkDB;
    /**
     * Static, so the flag is kept across init calls. It stays false until a comparison finds equal
     * data.
     */
    private static boolean isEqualsTmkData = false;

    public static synchronized TmkHolder getInstance() {
        if (instance == null) {
            Timber.e("TmkHolder has not been initialized!");
            throw new IllegalStateException("TmkHolder has not been initialized!");
        } else {
            return instance;
        }
    }

    public static synchronized void init() {
        instance = new TmkHolder();
    }

    private TmkHolder() {
        createNullLoadTmkDB();
    }

    private void createNullLoadTmkDB() {
        tmkDB = new TmkDB();
    }

    /**
     * Clearing the field first makes a failed read fall back to a fresh empty record rather than
     * keeping the previous reader's data.
     */
    public void loadTmkDB(final String typeReader, final String serialNumberReader) {
        Timber.d("loadTmkDB inputData " + typeReader + ", " + serialNumberReader);
        tmkDB = null;

        try {
            tmkDB = Paper.book().read("TmkDB:" + serialNumberReader);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (tmkDB == null) {
            createNullLoadTmkDB();
        }
    }

    /**
     * Writes only when the serial number is set and non-empty, because the serial number is part
     * of the key.
     */
    public void saveTmkDB() {
        Timber.d("saveTmkDB");

        if (tmkDB != null && tmkDB.getSerialNumberReader() != null && tmkDB.getSerialNumberReader().length() > 0) {
            try {
                Paper.book().write("TmkDB:" + tmkDB.getSerialNumberReader(), tmkDB);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public TmkData getTmkData() {
        Timber.d("getTmkData");
        return tmkDB != null ? tmkDB.getTmkData() : null;
    }

    /**
     * Null input is ignored. The comparison uses the value held before it is replaced.
     */
    public void setTmkData(TmkData tmkData) {
        Timber.d("setTmkData");
        if (tmkDB != null && tmkData != null) {
            isEqualsTmkData(tmkData, tmkDB.getTmkData());
            synchronized (this) {
                tmkDB.setTmkData(tmkData);
            }
        }
    }

    public String getTypeReader() {
        return tmkDB != null ? tmkDB.getTypeReader() : null;
    }

    public String getSerialNumberReader() {
        return tmkDB != null ? tmkDB.getSerialNumberReader() : null;
    }

    public String getIdPublicKeyRealm() {
        return tmkDB != null ? tmkDB.getIdPublicKey() : null;
    }

    public void setInformationReader(final String typeReader, final String serialNumberReader) {
        Timber.d("setInformationReader");
        if (tmkDB != null) {
            synchronized (this) {
                tmkDB.setTypeReader(typeReader);
                tmkDB.setSerialNumberReader(serialNumberReader);
                tmkDB.setIdPublicKey(typeReader + serialNumberReader);
            }
        }
    }

    /**
     * Deletes the stored records of all readers whose key starts with "TmkDB"; the in-memory
     * record is untouched.
     */
    public void clear() {
        try {
            List<String> keys = Paper.book().getAllKeys();
            for (int i = 0; i < keys.size(); i++) {
                if (keys.get(i).startsWith("TmkDB")) {
                    Paper.book().delete(keys.get(i));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * TmkData.equals decides only when both values are non-null; if either is null, the flag
     * becomes false.
     */
    private boolean isEqualsTmkData(TmkData tmkDataNew, TmkData tmkDataOld) {
        if (tmkDataNew != null && tmkDataOld != null) {
            Timber.d("isEqualsTmkData true");
            isEqualsTmkData = tmkDataNew.equals(tmkDataOld);
            return isEqualsTmkData;
        }
        Timber.d("isEqualsTmkData false");
        isEqualsTmkData = false;
        return false;
    }

    public static boolean isEqualsTmkData() {
        Timber.d("isEqualsList " + isEqualsTmkData);
        return isEqualsTmkData;
    }
}
