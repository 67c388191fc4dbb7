/*
 * Process-wide singleton that keeps the last transaction and the last reversal state for one card
 * reader at a time. It persists them with Paper under "LastTransactionID:" plus the reader's
 * serial number. init() must run before getInstance(). loadLastTransactionDataBase swaps in the
 * stored record, setInformationReader fills in the reader details, and each transaction or
 * reversal setter writes the whole record back. clear and isExistFailTransaction scan every stored
 * key with that prefix, apart from the record held in memory.
 */
package ru.fenvavo.mpos.service.transactions.data;

import io.paperdb.Paper;

import java.util.ArrayList;
import java.util.List;

import ru.fenvavo.mpos.service.data.dynamic.objects.SavedLastTransactionData;
import ru.fenvavo.mpos.service.data.dynamic.objects.Status;

import timber.log.Timber;

public class LastTransactionHolder {

    /**
     * Set only by init(); each call replaces it with a new holder and drops whatever was loaded.
     */
    private static LastTransactionHolder instance;
    private LastTransactionDataBase lastTransactionDataBase;

    public static synchronized LastTransactionHolder getInstance() {
        // Calling before init() throws IllegalStateException instead of creating an instance on
        // demand.
        if (instance == null) {
            throw new IllegalStateException("Language information holder has not been initialized!");
        }
        return instance;
    }

    public static synchronized void init() {
        instance = new LastTransactionHolder();
    }

    private LastTransactionHolder() {
        this.createNullLastTransactionDataBase();
    }

    private void createNullLastTransactionDataBase() {
        this.lastTransactionDataBase = new LastTransactionDataBase();
    }

    public void loadLastTransactionDataBase(String typeReader, String serialNumberReader) {
        Timber.d("loadLastTransactionDataBase inputData "+typeReader + ", "+serialNumberReader);
        // Cleared first, so a failed or missing read ends with an empty record rather than the
        // previous reader's data.
        this.lastTransactionDataBase = null;
        try {
            // Only the serial number forms the key; typeReader is logged but not used here.
            this.lastTransactionDataBase = (LastTransactionDataBase) Paper.book().read("LastTransactionID:" + serialNumberReader);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (this.lastTransactionDataBase == null) {
            createNullLastTransactionDataBase();
        }
    }

    private void saveLastTransactionDataBase() {
        Timber.d("saveLastTransactionDataBase");
        // Nothing is written until a serial number is known, so a new empty record stays in memory
        // only until setInformationReader sets one.
        if ((this.lastTransactionDataBase != null) && (this.lastTransactionDataBase.getSerialNumberReader() != null) && (this.lastTransactionDataBase.getSerialNumberReader().length() > 0)) {
            try {
                Paper.book().write("LastTransactionID:" + this.lastTransactionDataBase.getSerialNumberReader(), this.lastTransactionDataBase);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void setLastTransaction(SavedLastTransactionData savedLastTransactionData) {
        Timber.d("setLastTransaction");
        if (this.lastTransactionDataBase == null)
            return;

        // Only the field update holds the lock; the save below runs after it is released.
        synchronized (this) {
            this.lastTransactionDataBase.setSavedLastTransactionData(savedLastTransactionData);
        }

        saveLastTransactionDataBase();
    }

    /**
     * Updates memory only. The serial set here becomes the storage key on the next transaction or
     * reversal save.
     */
    public void setInformationReader(String typeReader, String serialNumberReader) {
        Timber.d("setInformationReader");
        if (this.lastTransactionDataBase == null)
            return;

        synchronized (this) {
            this.lastTransactionDataBase.setSerialNumberReader(serialNumberReader);
            this.lastTransactionDataBase.setTypeReader(typeReader);
        }
    }

    public synchronized SavedLastTransactionData getLastTransaction() {
        Timber.d("getLastTransaction");
        SavedLastTransactionData savedLastTransactionData;
        if (this.lastTransactionDataBase != null) {
            Timber.d("savedLastTransactionData != null");
            savedLastTransactionData = this.lastTransactionDataBase.getSavedLastTransactionData();
        } else {
            Timber.d("savedLastTransactionData = null");
            savedLastTransactionData = null;
        }
        return savedLastTransactionData;
    }

    public String getTypeReader() {
        Timber.d("getTypeReader");
        return this.lastTransactionDataBase != null ? this.lastTransactionDataBase.getTypeReader() : null;
    }

    public String getSerialNumberReader() {
        Timber.d("getReaderId");
        return this.lastTransactionDataBase != null ? this.lastTransactionDataBase.getSerialNumberReader() : null;
    }

    public LastReversalData getLastReversalData() {
        Timber.d("getLastReversalData");
        return this.lastTransactionDataBase != null ? this.lastTransactionDataBase.getLastReversalData() : null;
    }

    public void setLastReversalData(LastReversalData lastReversalData) {
        Timber.d("setLastReversalData");
        if (this.lastTransactionDataBase == null)
            return;

        synchronized (this) {
            this.lastTransactionDataBase.setLastReversalData(lastReversalData);
        }

        saveLastTransactionDataBase();
    }

    public void clear() {
        Timber.d("clear");
        try {
            // Deletes every stored record with the prefix, for all readers, but leaves the
            // in-memory record alone, so a later setter writes it back.
            List<String> allKeys = Paper.book().getAllKeys();
            for (int i = 0; i < allKeys.size(); i++) {
                if (allKeys.get(i).startsWith("LastTransactionID"))
                    Paper.book().delete(allKeys.get(i));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean isExistFailTransaction() {
        Timber.d("isExistFailTransaction");
        try {
            // Checks every stored reader, not just the current one. It returns true at the first
            // last transaction that allows reversal and is still IN_PROCESS.
            List<String> allKeys = Paper.book().getAllKeys();
            ArrayList<String> keyList = new ArrayList<>();
            for (int i = 0; i < allKeys.size(); i++) {
                if (allKeys.get(i).startsWith("LastTransactionID"))
                    keyList.add(allKeys.get(i));
            }

            for (String key : keyList) {
                // Any exception while reading or casting, a null record included, ends the scan
                // and gives false.
                LastTransactionDataBase lastTransactionDataBase = (LastTransactionDataBase) Paper.book().read(key);
                if ((lastTransactionDataBase.getSavedLastTransactionData() != null) && (lastTransactionDataBase.getSavedLastTransactionData().getAcceptReversal()) && (lastTransactionDataBase.getSavedLastTransactionData().getStatus() == Status.IN_PROCESS))
                    return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

}
