/*
 * Keeps the public key record of the reader in use as a singleton and moves it to and from Paper
 * under "PublicKeyID:" plus the serial number. After init, a caller loads a record by serial
 * number, sets reader details, replaces the key list and calls savePublicKeyDB; replacing the list
 * does not save by itself. Each replacement compares the new list with the old one and leaves the
 * outcome in a static flag that isEqualsList returns.
 */
package ru.fenvavo.mpos.service.hardware.configuration.paperdata.holder;

import io.paperdb.Paper;

import java.util.List;

import ru.fenvavo.cardreaderlib.data.PublicKey;
import ru.fenvavo.mpos.service.hardware.configuration.paperdata.db.PublicKeyDB;

import timber.log.Timber;

public class PublicKeyHolder {

    private static PublicKeyHolder instance;
    private PublicKeyDB publicKeyDB;
    /**
     * Static, so the flag outlives init and holds whatever the last comparison produced. It stays
     * false until a comparison finds equal lists.
     */
    private static boolean isEqualsList = false;


    public static synchronized PublicKeyHolder getInstance() {
        if (instance == null) {
            Timber.e("PublicKeyHolder has not been initialized!");
            throw new IllegalStateException("PublicKeyHolder has not been initialized!");
        } else {
            return instance;
        }
    }

    public static synchronized void init() {
        instance = new PublicKeyHolder();
    }

    private PublicKeyHolder() {
        createNullLoadPublicKeyDB();
    }

    private void createNullLoadPublicKeyDB() {
        publicKeyDB = new PublicKeyDB();
    }

    /**
     * The storage key is built from the serial number. A failed or empty read leaves a fresh empty
     * record, so publicKeyDB is non-null afterwards.
     */
    public void loadPublicKeyDB(final String typeReader, final String serialNumberReader) {
        Timber.d("loadPublicKeyDB inputData " + typeReader + ", " + serialNumberReader);
        publicKeyDB = null;

        try {
            publicKeyDB = Paper.book().read("PublicKeyID:" + serialNumberReader);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (publicKeyDB == null) {
            createNullLoadPublicKeyDB();
        }
    }

    /**
     * Skipped when the serial number is null or empty, because the serial number forms the key;
     * call setInformationReader first.
     */
    public void savePublicKeyDB() {
        Timber.d("savePublicKeyDB");

        if (publicKeyDB != null && publicKeyDB.getSerialNumberReader() != null && publicKeyDB.getSerialNumberReader().length() > 0) {
            try {
                Paper.book().write("PublicKeyID:" + publicKeyDB.getSerialNumberReader(), publicKeyDB);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public List<PublicKey> getPublicKeyList() {
        Timber.d("getPublicKeys");
        return publicKeyDB != null ? publicKeyDB.getPublicKeyList() : null;
    }

    /**
     * A null list is ignored. The comparison runs against the list still held, before it is
     * replaced.
     */
    public void setPublicKeyList(List<PublicKey> publicKeys) {
        Timber.d("setPublicKeyList");
        if (publicKeyDB != null && publicKeys != null) {
            isEqualsPublicKey(publicKeys, publicKeyDB.getPublicKeyList());
            synchronized (this) {
                publicKeyDB.setPublicKeyList(publicKeys);
            }
        }
    }

    public String getTypeReader() {
        return publicKeyDB != null ? publicKeyDB.getTypeReader() : null;
    }

    public String getSerialNumberReader() {
        return publicKeyDB != null ? publicKeyDB.getSerialNumberReader() : null;
    }

    public String getIdPublicKeyRealm() {
        return publicKeyDB != null ? publicKeyDB.getIdPublicKey() : null;
    }

    /**
     * The combined id is the type followed by the serial; for example, "B" and "9" give "B9".
     */
    public void setInformationReader(final String typeReader, final String serialNumberReader) {
        Timber.d("setInformationReader");
        if (publicKeyDB != null) {
            synchronized (this) {
                publicKeyDB.setTypeReader(typeReader);
                publicKeyDB.setSerialNumberReader(serialNumberReader);
                publicKeyDB.setIdPublicKey(typeReader + serialNumberReader);
            }
        }
    }

    /**
     * Removes the stored key records of every reader; the in-memory record remains.
     */
    public void clear() {
        try {
            List<String> keys = Paper.book().getAllKeys();
            for (int i = 0; i < keys.size(); i++) {
                if (keys.get(i).startsWith("PublicKeyID")) {
                    Paper.book().delete(keys.get(i));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets the flag to true only when both lists are non-empty and List.equals holds, which
     * requires the same elements in the same order. An empty or null list on either side gives
     * false.
     */
    private boolean isEqualsPublicKey(List<PublicKey> publicKeysNew, List<PublicKey> publicKeysOld) {
        if (publicKeysNew != null && !publicKeysNew.isEmpty() && publicKeysOld != null && !publicKeysOld.isEmpty()) {
            Timber.d("isEqualsPublicKey true");
            isEqualsList = publicKeysNew.equals(publicKeysOld);
            return isEqualsList;
        }
        Timber.d("isEqualsPublicKey false");
        isEqualsList = false;
        return false;
    }

    public static boolean isEqualsList() {
        Timber.d("isEqualsList " + isEqualsList);
        return isEqualsList;
    }
}
