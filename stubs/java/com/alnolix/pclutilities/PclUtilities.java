/* Stand-in for the PCL utilities of the ICMP terminal library (not served): lists the paired
 * terminals among Android's bonded Bluetooth devices and activates one by writing its address to
 * the pairing file that PclService reads. */
package com.alnolix.pclutilities;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;

import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashSet;
import java.util.Set;

public class PclUtilities {

    private static final String[] COMPANION_NAME_PREFIXES = {"ICMP", "ISMP"};

    private final Context context;
    private final String fileName;

    public PclUtilities(Context context, String packageName, String fileName) {
        this.context = context;
        this.fileName = fileName;
    }

    public Set<BluetoothDevice> GetPairedCompanions() {
        Set<BluetoothDevice> companions = new LinkedHashSet<>();
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter != null && adapter.getBondedDevices() != null) {
            for (BluetoothDevice device : adapter.getBondedDevices()) {
                for (String prefix : COMPANION_NAME_PREFIXES) {
                    if (device.getName() != null && device.getName().toUpperCase().startsWith(prefix)) {
                        companions.add(device);
                    }
                }
            }
        }
        return companions;
    }

    public boolean ActivateCompanion(String address) {
        try (FileOutputStream out = context.openFileOutput(fileName, Context.MODE_PRIVATE)) {
            out.write(address.getBytes(StandardCharsets.US_ASCII));
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
