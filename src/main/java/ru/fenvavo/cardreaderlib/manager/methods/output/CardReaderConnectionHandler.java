package ru.fenvavo.cardreaderlib.manager.methods.output;

import java.util.List;

/**
 * Connection state of a reader and the devices found to connect to.
 */
public interface CardReaderConnectionHandler {

    void onReaderConnected();

    void onReaderDisconnected();

    void onReaderDisconnectedWithOutCallbacks();

    void onReaderError();

    void viewDeviceOfList(List<String> devices);
}
