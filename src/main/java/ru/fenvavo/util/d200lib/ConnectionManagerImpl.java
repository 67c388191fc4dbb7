/*
 * Opens and closes an RFCOMM Bluetooth link, each on its own short-lived thread, and on success
 * starts a WorkingThread over the socket streams and hands it to the controller. Both operations
 * serialize on connectionLock, but disconnect cancels a running connect without waiting for the
 * lock: it only raises interrupted, which connect checks between its blocking steps. Outcomes go
 * to the external callback receiver, which can be swapped at any time through the volatile field.
 */
package ru.fenvavo.util.d200lib;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;

import java.io.IOException;
import java.lang.reflect.Method;
import java.util.concurrent.atomic.AtomicBoolean;

public class ConnectionManagerImpl implements ConnectionManager {
    private final Object connectionLock = new Object();
    /**
     * Means stop: set by disconnect during an attempt and by connect itself after a failure.
     */
    private final AtomicBoolean interrupted = new AtomicBoolean(false);
    private final AtomicBoolean connecting = new AtomicBoolean(false);
    private final AtomicBoolean disconnecting = new AtomicBoolean(false);
    private final AtomicBoolean connected = new AtomicBoolean(false);
    private final D200Controller controller;
    private volatile ExternalD200CallbackReceiver callbackReceiver;
    private BluetoothSocket btSocket;
    private WorkingThread workingThread;

    ConnectionManagerImpl(D200Controller controller, ExternalD200CallbackReceiver callbackReceiver) {
        this.controller = controller;
        this.callbackReceiver = callbackReceiver;
    }

    @Override
    public void connect(final BluetoothDevice device) {
        new Thread() {
            @Override
            public void run() {
                synchronized (connectionLock) {
                    connecting.set(true);
                    interrupted.set(false);
                    BluetoothAdapter.getDefaultAdapter().cancelDiscovery();
                    // The loop only repeats when an attempt ends without connecting, and each such
                    // path leaves interrupted set, so the second pass breaks. Example:
                    // btSocket.connect throws, the catch sets interrupted, and the next check
                    // takes the break branch.
                    while (!connected.get()) {
                        try {
                            if (!interrupted.get()) {
                                try {
                                    // The socket factory is looked up by reflection on the
                                    // device's runtime class and invoked with the argument 1; any
                                    // reflection failure is rethrown as an IOException so the
                                    // single catch below handles it.
                                    Method m = device.getClass().getMethod("createInsecureRfcommSocket", int.class);
                                    btSocket = (BluetoothSocket) m.invoke(device, 1);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    btSocket = null;
                                    throw new IOException(e.getMessage(), e);
                                }
                                if (!interrupted.get()) {
                                    // Blocks until the link is up or fails; an interrupt raised
                                    // meanwhile is only noticed by the check after it returns.
                                    btSocket.connect();
                                    if (!interrupted.get()) {
                                        connecting.set(false);
                                        connected.set(true);
                                        workingThread = new WorkingThread(btSocket.getInputStream(),
                                                btSocket.getOutputStream(), controller.getMessageHandler());
                                        workingThread.start();
                                        controller.onWorkingThreadCreated(workingThread);
                                        callbackReceiver.onConnected();
                                        // Covers a disconnect that saw connecting still true just
                                        // before it was cleared: that call only set interrupted,
                                        // so this check issues the real disconnect, whose thread
                                        // waits until this thread releases connectionLock.
                                        if (interrupted.get()) {
                                            disconnect();
                                        }
                                    } else {
                                        connecting.set(false);
                                        btSocket.close();
                                        callbackReceiver.onConnectionProcessInterrupted();
                                    }
                                } else {
                                    connecting.set(false);
                                    btSocket.close();
                                    callbackReceiver.onConnectionProcessInterrupted();
                                }
                            } else {
                                break;
                            }
                        } catch (IOException e) {
                            connecting.set(false);
                            if (btSocket != null) {
                                try {
                                    btSocket.close();
                                } catch (IOException closeException) {
                                    closeException.printStackTrace();
                                }
                            }
                            // An error after a requested interruption is expected and stays
                            // silent; otherwise it is reported once and interrupted is set so the
                            // loop ends.
                            if (!interrupted.get()) {
                                e.printStackTrace();
                                interrupted.set(true);
                                callbackReceiver.onConnectionError(e.getMessage());
                            }
                        }
                    }
                }
            }
        }.start();
    }

    @Override
    public void disconnect() {
        new Thread() {
            @Override
            public void run() {
                // While an attempt runs, disconnect must not block on connectionLock; it only
                // flags the attempt, which then either closes its socket and reports the
                // interruption or disconnects itself.
                if (connecting.get()) {
                    interrupted.set(true);
                    disconnecting.set(false);
                } else {
                    synchronized (connectionLock) {
                        if (connected.getAndSet(false)) {
                            if (workingThread != null) {
                                workingThread.closeConnection();
                            }
                            // Ends the invoker's execution mark, which executeCommand checks, so
                            // commands are not blocked after a reconnect.
                            controller.clearExecutionMark();
                            try {
                                if (btSocket != null) {
                                    btSocket.close();
                                }
                                callbackReceiver.onDisconnected();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            disconnecting.set(false);
                        } else {
                            disconnecting.set(false);
                        }
                    }
                }
            }
        }.start();
    }

    void setCallbackReceiver(ExternalD200CallbackReceiver callbackReceiver) {
        this.callbackReceiver = callbackReceiver;
    }

    @Override
    public boolean isConnected() {
        return connected.get();
    }
}
