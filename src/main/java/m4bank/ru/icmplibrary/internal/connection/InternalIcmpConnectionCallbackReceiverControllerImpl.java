/*
 * Bridges internal connection events to the external receiver and turns the Bluetooth device set
 * into the list of strings that receiver expects.
 */
package m4bank.ru.icmplibrary.internal.connection;

import android.bluetooth.BluetoothDevice;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import m4bank.ru.icmplibrary.ExternalIcmpCallbackReceiver;

/**
 * Passes connection events on to the external receiver; paired terminals are listed as
 * "address name", the 17-character address first, as the connection step expects.
 */
public class InternalIcmpConnectionCallbackReceiverControllerImpl implements InternalIcmpConnectionCallbackReceiver {

    /**
     * May be null; each method then does its own work but reports nothing.
     */
    private final ExternalIcmpCallbackReceiver externalIcmpCallbackReceiver;

    public InternalIcmpConnectionCallbackReceiverControllerImpl(ExternalIcmpCallbackReceiver externalIcmpCallbackReceiver) {
        this.externalIcmpCallbackReceiver = externalIcmpCallbackReceiver;
    }

    @Override
    public void onConnected() {
        if (externalIcmpCallbackReceiver != null) {
            externalIcmpCallbackReceiver.onConnected();
        }
    }

    @Override
    public void onDisconnected() {
        if (externalIcmpCallbackReceiver != null) {
            externalIcmpCallbackReceiver.onDisconnected();
        }
    }

    @Override
    public void onDeviceList(Set<BluetoothDevice> devices) {
        List<String> names = new ArrayList<>();
        // A null set gives an empty list, which is still sent to the receiver.
        if (devices != null) {
            for (BluetoothDevice device : devices) {
                // A device with no name gives its address, a space and the word null, because
                // string concatenation turns a null into that text.
                names.add(device.getAddress() + " " + device.getName());
            }
        }
        if (externalIcmpCallbackReceiver != null) {
            externalIcmpCallbackReceiver.onDeviceList(names);
        }
    }
}
