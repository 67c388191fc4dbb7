/*
 * An alternative ConnectionManager that opens an RFCOMM Bluetooth socket on a dedicated thread and
 * cancels it through Java thread interruption instead of flags. The attempt runs under
 * connectionLock and records itself in connectionThread until it finishes, which is how disconnect
 * tells a running attempt from an established link. On success it builds a WorkingThread over the
 * socket streams and reports onConnected; disconnect closes the socket on another thread and sets
 * connected to false.
 */
package ru.fenvavo.util.d200lib;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;

import java.lang.reflect.Method;

public class OldConnectionManager implements ConnectionManager {
    /**
     * An exception carrying exactly this message is reported as an interrupted connection rather
     * than as an error.
     */
    private static final String CONNECTION_INTERRUPTION_EXCEPTION_MESSAGE = "Operation Cancelled";
    private final Object connectionLock = new Object();
    private final Object connectionThreadInterruptionLock = new Object();
    private final D200Controller controller;
    private final ExternalD200CallbackReceiver externalD200CallbackReceiver;
    private volatile BluetoothSocket btSocket;
    private volatile boolean connected;
    private volatile Thread connectionThread;
    private volatile Thread workingThread;

    public OldConnectionManager(D200Controller controller, ExternalD200CallbackReceiver externalD200CallbackReceiver) {
        this.externalD200CallbackReceiver = externalD200CallbackReceiver;
        this.controller = controller;
    }

    @Override
    public void connect(final BluetoothDevice device) {

        connectionThread = new Thread() {
            @Override
            public void run() {
                synchronized (connectionLock) {
                    // A repeat connect while already connected does nothing but clear
                    // connectionThread.
                    if (!connected) {
                        BluetoothAdapter.getDefaultAdapter().cancelDiscovery();

                        try {
                            // isInterrupted is checked only before and after the blocking socket
                            // steps, so an interrupt alone cannot stop a connect call already in
                            // progress.
                            if (!isInterrupted()) {
                                Method m = device.getClass().getMethod("createInsecureRfcommSocket", int.class);
                                btSocket = (BluetoothSocket) m.invoke(device, 1);
                                btSocket.connect();
                            }
                            if (!isInterrupted()) {
                                connected = true;
                                workingThread = new WorkingThread(
                                        btSocket.getInputStream(),
                                        btSocket.getOutputStream(),
                                        controller.getMessageHandler());
                                externalD200CallbackReceiver.onConnected();
                            } else {
                                externalD200CallbackReceiver.onConnectionProcessInterrupted();
                            }
                        } catch (Exception e) {
                            if (CONNECTION_INTERRUPTION_EXCEPTION_MESSAGE.equals(e.getMessage())) {
                                externalD200CallbackReceiver.onConnectionProcessInterrupted();
                            } else {
                                e.printStackTrace();
                                if (btSocket != null) {
                                    try {
                                        btSocket.close();
                                    } catch (Exception closeException) {
                                        closeException.printStackTrace();
                                    }
                                    btSocket = null;
                                }
                                externalD200CallbackReceiver.onConnectionError(e.getMessage());
                            }
                        } finally {
                            // Clearing the reference in finally, on every outcome, lets a later
                            // disconnect treat the socket as a plain link instead of aborting an
                            // attempt.
                            connectionThread = null;
                        }
                    } else {
                        connectionThread = null;
                    }
                }
            }
        };

        connectionThread.start();
    }

    @Override
    public void disconnect() {

        // Records whether an attempt was running so that closing its socket does not also report
        // onDisconnected.
        boolean abortConnection = false;

        if (connectionThread != null) {
            abortConnection = true;
            connectionThread.interrupt();
        }

        // The socket is closed on a separate thread so disconnect returns at once; if closing
        // makes a pending connect fail, the catch above reports an interruption only when the
        // exception message matches.
        if (btSocket != null) {
            final boolean finalAbortConnection = abortConnection;

            new Thread() {
                @Override
                public void run() {
                    try {
                        btSocket.close();
                        btSocket = null;
                        connected = false;
                        if (!finalAbortConnection)
                            externalD200CallbackReceiver.onDisconnected();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }.start();
        }
    }

    @Override
    public boolean isConnected() {
        return connected;
    }
}
