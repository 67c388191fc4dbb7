/* Stand-in for the maker's Aisino reader library (not served): a Bluetooth device by name and address. */
package ru.fenvavo.asinalib.bluetooth;

public class BluetoothItem {

    private final String name;
    private final String address;

    public BluetoothItem(String name, String address) {
        this.name = name;
        this.address = address;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }
}
