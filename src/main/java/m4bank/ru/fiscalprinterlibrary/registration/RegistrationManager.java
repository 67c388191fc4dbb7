/*
 * Lets the app pick a paired Bluetooth fiscal printer and save its connection settings.
 * getDeviceList filters bonded devices by printer series name. It also builds the selection
 * service that maps the returned display strings back to devices. setSelectedDevice must be called
 * after it, because it resolves the chosen string through that service. The OFD address and port
 * set earlier by connectionSettings are merged into the driver's default settings, and the
 * resulting XML and the device name are persisted through PrinterPreferences.
 */
package m4bank.ru.fiscalprinterlibrary.registration;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;

import com.obvonex.drivers.fptr.settings.DeviceSettings;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import m4bank.ru.fiscalprinterlibrary.constants.ElementPrinterPreferences;
import m4bank.ru.fiscalprinterlibrary.converter.SelectionService;
import m4bank.ru.fiscalprinterlibrary.converter.search.selected.BluetoothDeviceStringConverter;
import m4bank.ru.fiscalprinterlibrary.converter.search.service.DeviceSelectionServiceBluetooth;
import m4bank.ru.fiscalprinterlibrary.enums.PrinterSeries;

/**
 * Класс настройки и подключения к фискальному принтеру.
 */

public class RegistrationManager {

    private PrinterPreferences printerPreferences;

    private SelectionService deviceSelectionService;

    /**
     * The OFD server address and port. Null or empty values leave the driver defaults in place.
     */
    private String address;

    private String port;

    public RegistrationManager(Context context) {
        this.printerPreferences = new PrinterPreferences(context);
        this.address = null;
        this.port = null;
    }

    // Выбор настроек подключения принтера к сети ОФД.
    public void connectionSettings(String address, String port) {
        this.address = address;
        this.port = port;
    }

    // Первоначальные настройки устройства.
    public String isSettings() {
        // Returns the saved settings XML, or null when nothing has been saved yet.
        String result = null;
        String deviceSettings = printerPreferences.getSettings();
        if (deviceSettings != null) {
            result = deviceSettings;
        }
        return result;
    }

    // Получить сохранённый ранее наименование фискального принтера.
    public String isSavedNamePrinter() {
        return printerPreferences.loadNamePrinter();
    }

    // Сбрость сохранённое ранее наименование фискального принтера.
    public void clearNamePrinter() {
        // After this call, isSavedNamePrinter returns null.
        printerPreferences.saveNamePrinter(null);
    }

    // Получение списка парных устройств.
    public List<String> getDeviceList(PrinterSeries printerSeries) {

        List<String> listDeviceName;

        // A missing series falls back to NEW_PRINTER, so that series' name is used as the filter.
        if (printerSeries == null) {
            printerSeries = PrinterSeries.NEW_PRINTER;
        }

        // Поиск устройств.
        List<BluetoothDevice> listDevice = new ArrayList<>();
        // Only already paired devices are listed. No discovery is started. A device without
        // Bluetooth has none.
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        Set<BluetoothDevice> pairedDevices = adapter != null ? adapter.getBondedDevices() : Collections.<BluetoothDevice>emptySet();
        for (BluetoothDevice listDev : pairedDevices) {
            String devName = listDev.getName();
            // Devices with no readable name are skipped. Matching is a plain substring test, so
            // any name containing the series name qualifies.
            if (devName != null && devName.contains(printerSeries.getNamePrinter())) {
                listDevice.add(listDev);
            }
        }

        // Ассоциируем с сервисом преобразования списка парных устройств в список String.
        deviceSelectionService = new DeviceSelectionServiceBluetooth(listDevice,
                new BluetoothDeviceStringConverter());

        // Получаем список устройств, с которыми ассоциировано.
        listDeviceName = deviceSelectionService.getSelectionList();

        return listDeviceName;
    }

    /**
     * The chosen string must come from the latest getDeviceList result, because
     * deviceSelectionService is created only there.
     */
    public void setSelectedDevice(String nameDeviceExternal, PrinterSeries printerSeries) {
        BluetoothDevice bluetoothDevice =
                (BluetoothDevice) deviceSelectionService.getObject(nameDeviceExternal);

        DeviceSettings deviceSettings = new DeviceSettings();
        // Starting from the driver's defaults means every setting not overwritten below takes the
        // driver value, not a previously saved one.
        deviceSettings.fromXML(printerPreferences.getDefaultSettings());
        deviceSettings.set(ElementPrinterPreferences.OFD_PORT.getNameElement(), "BLUETOOTH");
        deviceSettings.set(ElementPrinterPreferences.MAC_ADDRESS.getNameElement(),
                bluetoothDevice.getAddress());
        deviceSettings.set(ElementPrinterPreferences.DEVICE_NAME.getNameElement(),
                bluetoothDevice.getName());
        // Without a series, the protocol and model stay at the driver defaults.
        if (printerSeries != null) {
            deviceSettings.set(ElementPrinterPreferences.PROTOCOL.getNameElement(),
                    printerSeries.getCodeValues());
            deviceSettings.set(ElementPrinterPreferences.MODEL.getNameElement(),
                    printerSeries.getModelPrinter());
        }

        if (address != null && !address.isEmpty()) {
            deviceSettings.set(ElementPrinterPreferences.IP_ADDRESS.getNameElement(), address);
        }

        if (port != null && !port.isEmpty()) {
            deviceSettings.set(ElementPrinterPreferences.IP_PORT.getNameElement(), port);
        }
        // The name is saved before the settings XML, and both writes go through apply.
        printerPreferences.saveNamePrinter(bluetoothDevice.getName());
        printerPreferences.setSettings(deviceSettings.toXML());
    }

}
