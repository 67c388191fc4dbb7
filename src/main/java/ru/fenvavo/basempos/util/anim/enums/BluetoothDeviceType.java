/*
 * Two device kinds, READER and PRINTER, passed to the Bluetooth callback.
 */
package ru.fenvavo.basempos.util.anim.enums;

public enum BluetoothDeviceType {
    READER, PRINTER
}
