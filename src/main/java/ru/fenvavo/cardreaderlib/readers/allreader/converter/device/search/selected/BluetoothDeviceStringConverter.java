/*
 * Guava Converter that reduces an Android BluetoothDevice to the value of getName(); doBackward
 * returns null for every string it receives.
 */
package ru.fenvavo.cardreaderlib.readers.allreader.converter.device.search.selected;

import android.bluetooth.BluetoothDevice;

import com.google.common.base.Converter;

public class BluetoothDeviceStringConverter extends Converter<BluetoothDevice, String> {
    @Override
    protected String doForward(BluetoothDevice bluetoothDevice) {
        return bluetoothDevice.getName();
    }

    @Override
    protected BluetoothDevice doBackward(String s) {
        return null;
    }
}
