package ru.fenvavo.connectionreaders.activate.handler;

import java.util.List;

import ru.fenvavo.cardreaderlib.manager.CardReader;

/**
 * Told how activating a reader went: connected, disconnected, failed, or which devices were found
 * to choose from.
 */
public interface ConnectionReader {

    void onConnected(CardReader cardReader);

    void onDisconnected(CardReader cardReader);

    void onConnectedError(CardReader cardReader);

    void onDeviceList(List<String> devices);
}
