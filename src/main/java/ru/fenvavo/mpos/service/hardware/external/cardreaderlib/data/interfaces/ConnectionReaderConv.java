package ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.interfaces;

import java.util.List;

import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.CardReaderConv;

/**
 * Told how activating a reader went: connected, disconnected, failed, or which devices were found.
 */
public interface ConnectionReaderConv {

    void onConnected(CardReaderConv cardReader);

    void onDisconnected(CardReaderConv cardReader);

    void onConnectedError(CardReaderConv cardReader);

    void onDeviceList(List<String> devices);
}
