package ru.fenvavo.cardreaderlib.readers.spire.firmware.data;

/**
 * Why a reader is being connected: a first connection or the reconnection after a reboot.
 */
public enum ConnectionType {
    CONNECT,
    REBOOT
}
