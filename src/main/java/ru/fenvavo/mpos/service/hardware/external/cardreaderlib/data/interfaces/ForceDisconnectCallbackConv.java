package ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.interfaces;

/**
 * Told when a disconnect without connection callbacks has happened, or has not happened in time.
 */
public interface ForceDisconnectCallbackConv {

    void onCardReaderForceDisconnected();

    void onTimeout();
}
