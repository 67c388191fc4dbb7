/*
 * Holds one callback handler per kind of reader response: reader info, general status,
 * configuration, public keys and magnetic card data. Each slot starts null and changes only
 * through its setter, so a getter returns null until the matching setter has been called. There is
 * no synchronization, so setting and reading from different threads depends on ordering outside
 * this class.
 */
package ru.fenvavo.cardreaderlib.readers.wangpos;

import ru.fenvavo.cardreaderlib.manager.methods.output.CardDataStatusTransactionHandler;
import ru.fenvavo.cardreaderlib.manager.methods.output.ConfigurationStatusTransactionHandler;
import ru.fenvavo.cardreaderlib.manager.methods.output.ReaderInfoStatusTransactionHandler;
import ru.fenvavo.cardreaderlib.manager.methods.output.StatusTransactionHandler;

public class ReceiverHolder {
    private ReaderInfoStatusTransactionHandler readerInfoStatusTransactionHandler = null;
    private StatusTransactionHandler statusTransactionHandler = null;
    private ConfigurationStatusTransactionHandler configurationStatusTransactionHandler = null;
    /**
     * Has the same handler type as the configuration slot but is stored separately, so registering
     * one does not fill the other.
     */
    private ConfigurationStatusTransactionHandler publicKeyStatusTransactionHandler = null;
    private CardDataStatusTransactionHandler magneticCardDataStatusTransactionHandler = null;

    public ReaderInfoStatusTransactionHandler getReaderInfoStatusTransactionHandler() {
        return readerInfoStatusTransactionHandler;
    }

    public void setReaderInfoStatusTransactionHandler(ReaderInfoStatusTransactionHandler readerInfoStatusTransactionHandler) {
        this.readerInfoStatusTransactionHandler = readerInfoStatusTransactionHandler;
    }

    public StatusTransactionHandler getStatusTransactionHandler() {
        return statusTransactionHandler;
    }

    public void setStatusTransactionHandler(StatusTransactionHandler statusTransactionHandler) {
        this.statusTransactionHandler = statusTransactionHandler;
    }

    /**
     * Returns only the public key slot and does not fall back to the configuration handler when
     * this slot is empty.
     */
    public ConfigurationStatusTransactionHandler getPublicKeyStatusTransactionHandler() {
        return publicKeyStatusTransactionHandler;
    }

    public void setPublicKeyStatusTransactionHandler(ConfigurationStatusTransactionHandler publicKeyStatusTransactionHandler) {
        this.publicKeyStatusTransactionHandler = publicKeyStatusTransactionHandler;
    }

    public CardDataStatusTransactionHandler getMagneticCardDataStatusTransactionHandler() {
        return magneticCardDataStatusTransactionHandler;
    }

    /**
     * Passing null clears the slot, as it does for every setter here.
     */
    public void setMagneticCardDataStatusTransactionHandler(CardDataStatusTransactionHandler magneticCardDataStatusTransactionHandler) {
        this.magneticCardDataStatusTransactionHandler = magneticCardDataStatusTransactionHandler;
    }

    public ConfigurationStatusTransactionHandler getConfigurationStatusTransactionHandler() {
        return configurationStatusTransactionHandler;
    }

    public void setConfigurationStatusTransactionHandler(ConfigurationStatusTransactionHandler configurationStatusTransactionHandler) {
        this.configurationStatusTransactionHandler = configurationStatusTransactionHandler;
    }
}
