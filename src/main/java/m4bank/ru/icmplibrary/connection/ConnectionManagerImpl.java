/*
 * Drives the terminal connection through PclServiceConnectionManager and relays its events to the
 * internal connection receiver. connect() only starts the device search; the caller answers
 * onDeviceList by passing a chosen entry to selectDeviceFromList. The connected flag turns
 * connected and disconnected callbacks into at most one report per change of state.
 */
package m4bank.ru.icmplibrary.connection;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Set;

import m4bank.ru.icmplibrary.internal.connection.InternalIcmpConnectionCallbackReceiver;
import m4bank.ru.icmplibrary.internal.connection.InternalPclServiceCallbackReceiver;
import m4bank.ru.icmplibrary.internal.receipt.InternalIcmpCheckCallbackReceiver;
import m4bank.ru.icmplibrary.service.PclServiceConnectionManager;

/**
 * Connecting lists the paired terminals; choosing one activates it in PclService and binds the
 * service. The connected state follows the service's connection callbacks and state broadcasts.
 */
public class ConnectionManagerImpl implements ConnectionManager, InternalIcmpConnectionCallbackReceiver {

    private final InternalIcmpConnectionCallbackReceiver connectionCallbackReceiver;
    private final InternalIcmpCheckCallbackReceiver checkCallbackReceiver;
    private final PclServiceConnectionManager pclServiceConnectionManager;
    /**
     * volatile, so a state written in a callback on one thread is seen by isConnected() on
     * another.
     */
    private volatile boolean connected = false;

    public ConnectionManagerImpl(Context context,
                                 InternalIcmpConnectionCallbackReceiver connectionCallbackReceiver,
                                 InternalPclServiceCallbackReceiver pclServiceCallbackReceiver,
                                 InternalIcmpCheckCallbackReceiver checkCallbackReceiver) {
        this.connectionCallbackReceiver = connectionCallbackReceiver;
        this.checkCallbackReceiver = checkCallbackReceiver;
        // Passes itself as the connection receiver, so device lists and connection changes from
        // the service come back through the methods of this class.
        this.pclServiceConnectionManager = new PclServiceConnectionManager(context, this, pclServiceCallbackReceiver);
    }

    @Override
    public void connect() {
        pclServiceConnectionManager.initPclUtil();
        pclServiceConnectionManager.getDeviceList();
    }

    @Override
    public void selectDeviceFromList(String nameDevice) {
        pclServiceConnectionManager.connectDevice(nameDevice);
    }

    @Override
    public void disconnect() {
        // Order: the service check stops first, then the state receiver is released, then the
        // service binding, and only then is the service stopped.
        checkCallbackReceiver.stopServiceCheck();
        pclServiceConnectionManager.releaseStateReceiver();
        pclServiceConnectionManager.releaseService();
        pclServiceConnectionManager.stopPclService();
        // As on the device, the unbound service's end reaches the caller later, once it has set up what follows
        new Handler(Looper.getMainLooper()).post(this::onDisconnected);
    }

    @Override
    public boolean isConnected() {
        return connected;
    }

    @Override
    public void onConnected() {
        // Repeated connected events are dropped; only the first one after a disconnect is
        // reported.
        if (!connected) {
            connected = true;
            connectionCallbackReceiver.onConnected();
        }
    }

    @Override
    public void onDisconnected() {
        // Also covers the event posted by disconnect(): if the service already reported the
        // disconnect, the posted call finds the flag false and reports nothing.
        if (connected) {
            connected = false;
            connectionCallbackReceiver.onDisconnected();
        }
    }

    @Override
    public void onDeviceList(Set<BluetoothDevice> devices) {
        connectionCallbackReceiver.onDeviceList(devices);
    }
}
