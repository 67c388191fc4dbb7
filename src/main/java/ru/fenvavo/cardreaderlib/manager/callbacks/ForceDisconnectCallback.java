package ru.fenvavo.cardreaderlib.manager.callbacks;

/**
 * Told when a disconnect asked for without connection callbacks has happened, or has not happened
 * in time.
 */
public interface ForceDisconnectCallback {

    void onCardReaderForceDisconnected();

    void onTimeout();
}
