package m4bank.ru.fiscalprinterlibrary.converter.search.service;

import android.bluetooth.BluetoothDevice;

import java.util.List;

import m4bank.ru.fiscalprinterlibrary.converter.Converter;
import m4bank.ru.fiscalprinterlibrary.converter.ListConverter;
import m4bank.ru.fiscalprinterlibrary.converter.SelectionService;

/**
 * Offers paired Bluetooth devices by the names the converter gives them.
 */
public class DeviceSelectionServiceBluetooth implements SelectionService {

    private final List<BluetoothDevice> devices;
    private final Converter<BluetoothDevice, String> converter;

    public DeviceSelectionServiceBluetooth(List<BluetoothDevice> devices, Converter<BluetoothDevice, String> converter) {
        this.devices = devices;
        this.converter = converter;
    }

    @Override
    public List<String> getSelectionList() {
        return ListConverter.wrap(converter).convertAll(devices);
    }

    /**
     * The first device whose name equals the selected one; null when none does.
     */
    @Override
    public Object getObject(String selected) {
        for (BluetoothDevice device : devices) {
            if (converter.doForward(device).equals(selected)) {
                return device;
            }
        }
        return null;
    }
}
