/* Stand-in for the maker's Aisino reader library (not served): tells Aisino readers among Bluetooth devices by name. */
package ru.fenvavo.asinalib.utils;

import ru.fenvavo.asinalib.bluetooth.BluetoothItem;

public class DeviceFilter {

    private static final String[] NAME_PREFIXES = {"AISINO", "MPOS", "A80", "A90"};

    public boolean checkDevice(BluetoothItem item) {
        if (item == null || item.getName() == null) {
            return false;
        }
        for (String prefix : NAME_PREFIXES) {
            if (item.getName().toUpperCase().startsWith(prefix)) {
                return true;
            }
        }
        return false;
    }
}
