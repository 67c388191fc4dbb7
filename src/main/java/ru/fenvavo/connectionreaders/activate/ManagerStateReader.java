/*
 * Holds the current CardReader and relays its connection events to a ConnectionReader listener.
 * Readers built here through SelectCardReaderManager receive this object as their handler. The
 * connectedDevice and startNewReader flags coordinate switching readers: activateReader
 * disconnects a connected reader and builds the next one, and the following onReaderDisconnected
 * connects it through launchNewReader. setConnectionReader must be called before callbacks arrive.
 */
package ru.fenvavo.connectionreaders.activate;

import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import java.util.List;

import ru.fenvavo.cardreaderlib.manager.CardReader;
import ru.fenvavo.cardreaderlib.manager.methods.output.CardReaderConnectionHandler;
import ru.fenvavo.connectionreaders.activate.enums.ReaderType;
import ru.fenvavo.connectionreaders.activate.handler.ConnectionReader;

import timber.log.Timber;

public class ManagerStateReader implements CardReaderConnectionHandler {

    private ConnectionReader connectionReader;
    private Context context;
    private ReaderType readerType;
    /**
     * Registered in onReaderConnected and removed in both disconnect callbacks. When it receives a
     * disconnect event, it calls stopReader, which ends with launchNewReader dropping the reader.
     */
    private BroadcastReceiver mBluetoothReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            final BluetoothDevice btDevice = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
            Timber.d("Device " + btDevice.getName() + ", received " + action + " event.");

            if (action.equals(BluetoothDevice.ACTION_ACL_DISCONNECT_REQUESTED) || action.equals(BluetoothDevice.ACTION_ACL_DISCONNECTED)) {
                stopReader();
            }
        }
    };
    private CardReader cardReader = null;
    /**
     * connectedDevice is true from onReaderConnected until a disconnect, an error or a switch.
     * startNewReader is true while a switch waits for the old reader's disconnect.
     */
    private boolean connectedDevice = false, startNewReader = false;


    public ManagerStateReader(Context context) {
        this.context = context;
    }

    public ManagerStateReader(Context context, ConnectionReader connectionReader) {
        this(context);
        setConnectionReader(connectionReader);
    }

    public void setConnectionReader(ConnectionReader connectionReader) {
        this.connectionReader = connectionReader;
    }

    /**
     * Adopts a reader built elsewhere and selects the given device on it only when it is not
     * already connected.
     */
    public CardReader activateReader(CardReader reader, String deviceNumberName) {
        cardReader = reader;
        if (!cardReader.isConnected()) {
            cardReader.selectedReader(deviceNumberName);
        }
        return cardReader;
    }

    /**
     * When a reader is connected, it is disconnected and a new one is built. The new reader
     * connects later in launchNewReader, once onReaderDisconnected arrives. A type that no reader
     * is built for is told to the listener as a connection error.
     */
    public CardReader activateReader(ReaderType readerType) {
        this.readerType = readerType;
        if (cardReader != null && connectedDevice) {
            startNewReader = true;
            cardReader.disconnect();
            // Cleared at once, so a second call made before the disconnect callback takes the
            // direct build-and-connect branch.
            connectedDevice = false;
            // cardReader is replaced before the old reader reports its disconnect, so
            // launchNewReader then connects this new instance.
            initCardReader(readerType, context);
        } else {
            // Cleared so that a later disconnect of this reader is not taken as a pending switch.
            startNewReader = false;
            initCardReader(readerType, context);
            connectNewReader();
        }
        return cardReader;
    }

    public void selectReaderFromList(String addressDevice) {
        cardReader.selectedReader(addressDevice);
    }

    public void stopReader() {
        // With the flag cleared, the disconnect callback reaches the else branch of
        // launchNewReader, which drops the reader and calls onDisconnected.
        startNewReader = false;
        if (cardReader != null) {
            cardReader.disconnect();
        }
    }

    public boolean getConnectedDevice() {
        return connectedDevice;
    }

    private void initCardReader(ReaderType readerType, Context context) {
        final SelectCardReaderManager selectCardReaderManager = new SelectCardReaderManager(readerType);
        cardReader = selectCardReaderManager.create(context, this);
    }

    /**
     * Connects the reader just built. A type that no reader is built for leaves cardReader null,
     * and the listener is told of a connection error.
     */
    private void connectNewReader() {
        if (cardReader != null) {
            cardReader.connect();
        } else {
            onReaderError();
        }
    }

    private void launchNewReader() {
        if (startNewReader) {
            connectNewReader();
        } else {
            // Set to null before the call, so the listener receives null here.
            cardReader = null;
            connectionReader.onDisconnected(cardReader);
        }
    }

    @Override
    public void onReaderConnected() {
        connectedDevice = true;
        final IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED);
        context.registerReceiver(mBluetoothReceiver, intentFilter);
        connectionReader.onConnected(cardReader);
    }

    @Override
    public void onReaderDisconnected() {
        connectedDevice = false;
        unregisterReceiver();
        launchNewReader();
    }

    @Override
    public void onReaderDisconnectedWithOutCallbacks() {
        // Does the same cleanup as onReaderDisconnected, but neither connects a pending reader nor
        // notifies the listener.
        unregisterReceiver();
        connectedDevice = false;
    }

    @Override
    public void onReaderError() {
        connectedDevice = false;
        // Also reached from connectNewReader when no reader was built, in which case the listener
        // gets null.
        connectionReader.onConnectedError(cardReader);
    }

    @Override
    public void viewDeviceOfList(List<String> listDevice) {
        connectionReader.onDeviceList(listDevice);
    }

    public CardReader getCardReader() {
        return cardReader;
    }

    public void setCardReader(CardReader cardReader) {
        this.cardReader = cardReader;
    }

    private void unregisterReceiver() {
        try {
            // Android throws IllegalArgumentException for a receiver that is not registered, for
            // example when a reader disconnects without having connected. That exception is
            // swallowed here.
            context.unregisterReceiver(mBluetoothReceiver);
        } catch (Exception e) {
            //ignore
        }
    }
}
