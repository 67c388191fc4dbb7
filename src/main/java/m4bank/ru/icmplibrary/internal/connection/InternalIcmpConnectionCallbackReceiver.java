/*
 * Internal connection events; device lists still hold raw BluetoothDevice objects here, before
 * they are turned into strings.
 */
package m4bank.ru.icmplibrary.internal.connection;

import android.bluetooth.BluetoothDevice;

import java.util.Set;

public interface InternalIcmpConnectionCallbackReceiver {

    void onConnected();

    void onDisconnected();

    void onDeviceList(Set<BluetoothDevice> devices);
}
