/*
 * Connects to a Bluetooth device, disconnects, and reports whether a connection exists.
 */
package ru.fenvavo.util.d200lib;

import android.bluetooth.BluetoothDevice;

public interface ConnectionManager {

    void connect(BluetoothDevice device);

    void disconnect();

    boolean isConnected();
}
