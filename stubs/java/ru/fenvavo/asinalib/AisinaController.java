/* Stand-in for the maker's Aisino reader library (not served): the Aisino Bluetooth reader. It connects to the bonded
 * device with the given address; the reader logic is AisinaReader. */
package ru.fenvavo.asinalib;

import android.bluetooth.BluetoothAdapter;

import java.util.Locale;

import ru.fenvavo.aisino_common.AisinaReader;
import ru.fenvavo.aisino_common.errors.CommandError;
import ru.fenvavo.aisino_common.handlers.ConnectionCallbackHandler;

public class AisinaController extends AisinaReader {

    private String address;

    @Override
    public void connect(String deviceAddress, int timeout, ConnectionCallbackHandler handler) {
        if (deviceAddress == null || !BluetoothAdapter.checkBluetoothAddress(deviceAddress)) {
            post(() -> handler.onError(new CommandError(ERROR_TIMEOUT, null, "No reader at " + deviceAddress + " within " + timeout + " s")));
            return;
        }
        address = deviceAddress;
        log("connected to " + deviceAddress);
        post(handler::onConnected);
    }

    @Override
    protected String serialNumber() {
        return String.format(Locale.US, "AIS%09d", Math.abs(String.valueOf(address).hashCode()) % 1000000000);
    }
}
