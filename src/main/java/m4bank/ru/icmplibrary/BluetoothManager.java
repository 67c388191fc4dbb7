/*
 * Holds the device's default Bluetooth adapter in static state so the app can switch Bluetooth on
 * or off and check whether it is on. getInstance must run first, as IcmpController.init does.
 * Until then, or on hardware without Bluetooth, every method does nothing or reports off.
 */
package m4bank.ru.icmplibrary;

import android.bluetooth.BluetoothAdapter;

/**
 * Bluetooth управление телефона.
 */

public class BluetoothManager {
    private static BluetoothAdapter bluetoothAdapter;

    public static void getInstance() {
        if (bluetoothAdapter == null) {
            bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        }

    }

    // Включить Bluetooth.
    public static void enableBluetooth() {
        // Acts only from the fully off state. While the adapter is turning on or off, the call is
        // ignored, and disableBluetooth likewise acts only when the adapter is fully on.
        if (bluetoothAdapter != null && bluetoothAdapter.getState() == BluetoothAdapter.STATE_OFF) {
            bluetoothAdapter.enable();
        }
    }

    // Выключить Bluetooth.
    public static void disableBluetooth() {
        if (bluetoothAdapter != null && bluetoothAdapter.getState() == BluetoothAdapter.STATE_ON) {
            bluetoothAdapter.disable();
        }
    }

    // Проверка использования Bluetooth в телефоне.
    public static boolean isStateBluetooth() {
        boolean isState = false;
        if (bluetoothAdapter != null) {
            isState = bluetoothAdapter.getState() == BluetoothAdapter.STATE_ON;
        }
        return isState;
    }
}
