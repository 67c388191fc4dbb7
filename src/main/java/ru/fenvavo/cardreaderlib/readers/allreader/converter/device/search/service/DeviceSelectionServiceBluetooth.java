/*
 * Fixes SelectionService's type parameters to Bluetooth devices in a List, named by
 * BluetoothDeviceStringConverter, and adds no behavior. Listing and lookup by name come from the
 * base class.
 */
package ru.fenvavo.cardreaderlib.readers.allreader.converter.device.search.service;

import android.bluetooth.BluetoothDevice;

import java.util.List;

import ru.fenvavo.cardreaderlib.readers.allreader.converter.SelectionService;
import ru.fenvavo.cardreaderlib.readers.allreader.converter.device.search.selected.BluetoothDeviceStringConverter;

/**
 * Selection service over bonded Bluetooth devices, named by their device name.
 */
public class DeviceSelectionServiceBluetooth extends SelectionService<BluetoothDevice, List<BluetoothDevice>, BluetoothDeviceStringConverter> {

    public DeviceSelectionServiceBluetooth(List<BluetoothDevice> origin, BluetoothDeviceStringConverter converter) {
        super(origin, converter);
    }
}
