package m4bank.ru.fiscalprinterlibrary;

import android.bluetooth.BluetoothAdapter;

/**
 * Holds one process-wide adapter. Every method does nothing, or reports off, while the adapter is
 * null.
 */
public class BluetoothManager {
    private static BluetoothAdapter adapter;

    /**
     * Only caches the default adapter and returns nothing. The adapter stays null on a device
     * without Bluetooth.
     */
    public static void getInstance() {
        if (adapter == null)
            adapter = BluetoothAdapter.getDefaultAdapter();
    }

    /**
     * False when there is no adapter or it refuses to turn on, so a caller waiting for STATE_ON
     * can stop.
     */
    public static boolean enableBluetooth() {
        // Acts only from STATE_OFF, so a call while the radio is turning on or off changes
        // nothing.
        if (adapter != null && adapter.getState() == BluetoothAdapter.STATE_OFF)
            return adapter.enable();
        return adapter != null;
    }

    public static void disableBluetooth() {
        if (adapter != null && adapter.getState() == BluetoothAdapter.STATE_ON)
            adapter.disable();
    }

    /**
     * True only for STATE_ON. A null adapter and the transitional states both give false.
     */
    public static boolean isStateBluetooth() {
        boolean isState = false;
        if (adapter != null) {
            if (adapter.getState() == BluetoothAdapter.STATE_ON)
                isState = true;
            else
                isState = false;
        }
        return isState;
    }
}
