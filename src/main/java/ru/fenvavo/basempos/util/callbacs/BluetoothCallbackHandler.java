/*
 * Single-method callback that receives which Bluetooth device kind it concerns.
 */
package ru.fenvavo.basempos.util.callbacs;

import ru.fenvavo.basempos.util.anim.enums.BluetoothDeviceType;

public interface BluetoothCallbackHandler {
    void onBluetoothDevice(BluetoothDeviceType bluetoothDeviceType);
}
