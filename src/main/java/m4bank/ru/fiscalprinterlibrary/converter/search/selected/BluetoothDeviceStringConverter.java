/*
 * Maps a Bluetooth device to its name, so that ListConverter can turn a list of devices into a
 * list of name strings.
 */
package m4bank.ru.fiscalprinterlibrary.converter.search.selected;

import android.bluetooth.BluetoothDevice;

import m4bank.ru.fiscalprinterlibrary.converter.Converter;

/**
 * BluetoothDeviceStringConverter class.
 */
public class BluetoothDeviceStringConverter implements Converter<BluetoothDevice, String> {

    @Override
    public String doForward(BluetoothDevice bluetoothDevice) {
        return bluetoothDevice.getName();
    }

    @Override
    public BluetoothDevice doBackward(String s) {
        return null;
    }
}
