/*
 * Keeps one Bluetooth RFCOMM link to the terminal whose address the service reports, and
 * reconnects until cancel() is called. run() waits for an address and calls connect(), which tries
 * an insecure socket, a secure SPP socket or both, depending on the saved connect mode. It then
 * starts the service's IpThread and IpTxThread and reads the socket into 8192-byte buffers that it
 * posts to the service handler. On end of stream or a read error it tears down the streams and
 * helper threads, waits 2 s and reconnects; failed connects back off 1, 2, 4 then 8 s.
 * BluetoothService.mBtSocketLock guards stream and socket state shared with write() and
 * closeInStream().
 */
package com.alnolix.pclservice;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.LocalSocket;
import android.os.Build;
import android.os.Message;
import android.os.ParcelFileDescriptor;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.concurrent.CountDownLatch;

/**
 * Backend thread for maintaining a Bluetooth connection.  It listens for
 * incoming data from the remote device and routes it to BluetoothService
 * for further processing.  It also listens for outgoing data from BluetoothService
 * and sends it to the remote device.
 *
 */
class BluetoothThread extends Thread {
    // The Service
    private final BluetoothService bluetoothService;
    //  The Bluetooth Device to which we connect
    private BluetoothDevice mmBtDevice;
    // The Bluetooth socket, streams and streams connected flag
    private BluetoothSocket mmBtSocket;
    private InputStream mmBtInStream;
    private OutputStream mmBtOutStream;
    /**
     * Starts true, so closeBtSocket() does nothing before connect() has created a socket; it is
     * set back to true after each close, so the same socket is not closed twice.
     */
    private boolean mmBtSocketClosed = true;
    // Controls whether the thread is quitting or not
    private boolean mmBtRunning;
    // Count of connection errors (to control the delay before reconnecting)
    private int mmBtConnectionErrors;
    // The mode used to connect with the remote device
    // 0 = auto-detect, 1 = insecure RFCOMM socket, 2 = secure RFCOMM socket
    int mmConnectMode = 0;

    BluetoothThread (BluetoothService svc) {
        bluetoothService = svc;
    }

    /**
     * On API 17 and later, the socket's internal descriptors are released through cleanCloseFix()
     * before close(). Any exception from either step is logged, not thrown, and close() is still
     * attempted when the first step fails.
     */
    private static void cleanClose(BluetoothSocket bluetoothSocket) {
        if (bluetoothSocket != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                try {
                    cleanCloseFix(bluetoothSocket);
                } catch (Exception exc) {
                    PclService.PclLog.e("PCLSERVICELIB_2.1.00", "Exception during BluetoothSocket close bug fix: " + exc.toString());
                }
            }
            try {
                bluetoothSocket.close();
            } catch (Exception exc) {
                PclService.PclLog.e("PCLSERVICELIB_2.1.00", "Exception during BluetoothSocket close: " + exc.toString());
            }
        }
    }

    /**
     * Uses reflection to read the socket's private mSocket (LocalSocket) and mPfd
     * (ParcelFileDescriptor) fields; each one that is non-null is shut down or closed and its
     * field set to null. A field that cannot be read leaves its local null, so that step is
     * skipped. An IOException from shutdown or close propagates to cleanClose(), which logs it.
     */
    private static void cleanCloseFix(BluetoothSocket bluetoothSocket) throws IOException {
        Field privateField = null;
        LocalSocket localSocket = null;
        ParcelFileDescriptor parcelFileDesc = null;

        synchronized (bluetoothSocket) {
            try {
                privateField = bluetoothSocket.getClass().getDeclaredField("mSocket");
                privateField.setAccessible(true);
                localSocket = (LocalSocket) privateField.get(bluetoothSocket);

            } catch (Exception exc) {
                PclService.PclLog.e("PCLSERVICELIB_2.1.00", "Exception getting mSocket in cleanCloseFix(): " + exc.toString());
            }

            if (localSocket != null) {
                localSocket.shutdownInput();
                localSocket.shutdownOutput();
                localSocket.close();

                try {
                    privateField.set(bluetoothSocket, null);
                } catch (Exception exc) {
                    PclService.PclLog.e("PCLSERVICELIB_2.1.00", "Exception setting mSocket = null in cleanCloseFix(): " + exc.toString());
                }
            }

            try {
                privateField = bluetoothSocket.getClass().getDeclaredField("mPfd");
                privateField.setAccessible(true);
                parcelFileDesc = (ParcelFileDescriptor) privateField.get(bluetoothSocket);
            } catch (Exception exc) {
                PclService.PclLog.e("PCLSERVICELIB_2.1.00", "Exception getting mPfd in cleanCloseFix(): " + exc.toString());
            }

            if (parcelFileDesc != null) {
                parcelFileDesc.close();

                try {
                    privateField.set(bluetoothSocket, null);
                } catch (Exception exc) {
                    PclService.PclLog.e("PCLSERVICELIB_2.1.00", "Exception setting mPfd = null in cleanCloseFix(): " + exc.toString());
                }
            }
        }
    }

    /**
     * Runs under the service-wide lock that write() and closeInStream() also take, so closing the
     * socket cannot interleave with a write.
     */
    private void closeBtSocket () {
        synchronized (BluetoothService.mBtSocketLock) {
            if ((mmBtSocket != null) && (!mmBtSocketClosed)) {
                cleanClose(mmBtSocket);
                mmBtSocketClosed = true;
            }
        }
    }

    /**
     * The input stream is closed first so a read() blocked in run() fails. The output stream is
     * then nulled so write() does nothing, and the socket is closed. Clearing mBtConnected ends
     * run()'s read loop. mmBtInStream is not nulled; run() reassigns it on the next connection.
     */
    private void closeBtStreams () {
        closeInStream () ;
        synchronized (BluetoothService.mBtSocketLock) {
            if (mmBtOutStream != null) {
                try {
                    mmBtOutStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                mmBtOutStream = null;
            }
        }
        closeBtSocket();
        bluetoothService.mBtConnected = false;
    }

    /**
     * Returns success both as its result and in bluetoothService.mBtConnected. Mode 1 tries only
     * the insecure socket and mode 2 only the secure one. Mode 0 tries insecure, waits 1 s, then
     * tries secure, and saves the first kind that works as 1 or 2. Example: if the saved mode is 1
     * but the reflective lookup fails, the mode is reset to 0 and the secure attempt also runs in
     * this same call.
     */
    private boolean connect () {
        bluetoothService.mBtConnected = false;

        // Not used for the secure socket mode (2)
        if (mmConnectMode != 2) {
            // Modes 0 and 1
            try {
                // createInsecureRfcommSocket is found by reflection and called with 7 as its int
                // argument. If the lookup or the call fails, a saved mode of 1 or 2 is reset to 0
                // so auto-detect runs from then on.
                Method method1 = mmBtDevice.getClass().getMethod("createInsecureRfcommSocket", int.class);
                try {
                    mmBtSocket = (BluetoothSocket) method1.invoke(mmBtDevice, 7);
                    mmBtSocketClosed = false;
                } catch (Exception exc) {
                    PclService.PclLog.d("PCLSERVICELIB_2.1.00", "BtThread: Failed to create socket(1)");
                    exc.printStackTrace();

                    if (mmConnectMode != 0) {
                        mmConnectMode = 0;
                        writeConnectMode(mmConnectMode);
                    }
                }

            } catch (Exception exc) {
                PclService.PclLog.d("PCLSERVICELIB_2.1.00", "BtThread: Failed to get method(1)");
                exc.printStackTrace();

                if (mmConnectMode != 0) {
                    mmConnectMode = 0;
                    writeConnectMode(mmConnectMode);
                }
            }

            if (mmBtSocket != null) {
                PclService.PclLog.d("PCLSERVICELIB_2.1.00", "BtThread: Trying to connect(1)");
                try {
                    mmBtSocket.connect();
                    bluetoothService.mBtConnected = true;

                    if (mmConnectMode == 0) {
                        mmConnectMode = 1;
                        writeConnectMode(mmConnectMode);
                    }

                } catch (IOException e) {
                    PclService.PclLog.d("PCLSERVICELIB_2.1.00", "BtThread: Connection failed(1)");
                    closeBtSocket();
                }
            }
        }

        // Modes 0 (auto-detect) and 2
        if ((mmConnectMode != 1) && (!bluetoothService.mBtConnected)) {
            // Sleep for 1 sec before second connection attempt
            try {
                // This 1 s pause separates the insecure and secure attempts. An interrupt here,
                // such as from cancel(), restores the interrupt flag and gives up with false.
                sleep(1000);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                PclService.PclLog.d("PCLSERVICELIB_2.1.00", "BtThread: Interrupted");
                return false;
            }

            try {
                mmBtSocketClosed = false;
                mmBtSocket = mmBtDevice.createRfcommSocketToServiceRecord(BluetoothService.SPP_UUID);
            } catch (IOException e) {
                e.printStackTrace();
                PclService.PclLog.d("PCLSERVICELIB_2.1.00", "BtThread: Failed to create socket(2)");
            }

            if (mmBtSocket != null) {
                PclService.PclLog.d("PCLSERVICELIB_2.1.00", "BtThread: Trying to connect(2)");
                try {
                    mmBtSocket.connect();
                    bluetoothService.mBtConnected = true;

                    if (mmConnectMode == 0) {
                        mmConnectMode = 2;
                        writeConnectMode(mmConnectMode);
                    }

                } catch (IOException e) {
                    PclService.PclLog.d("PCLSERVICELIB_2.1.00", "BtThread: Connection failed(2)");
                    closeBtSocket();
                }
            }
        }

        if (bluetoothService.mBtConnected) {
            PclService.PclLog.d("PCLSERVICELIB_2.1.00", "BtThread: Connection succeeded");
        }

        return bluetoothService.mBtConnected;
    }

    /**
     * The new two-count latch is placed on the service before IpThread and IpTxThread start, so
     * both can find it. This thread then blocks until two countDown() calls are made on it; an
     * interrupt ends the wait early and is only printed.
     */
    private void manageConnectedSocket () {
        // Create the latch to manage when the threads both quit
        bluetoothService.mLatch = new CountDownLatch(2);

        // Send commands to the device and Listen for the device responses
        bluetoothService.mIpThread = new IpThread(bluetoothService);
        bluetoothService.mIpThread.start();
        bluetoothService.mIpTxThread = bluetoothService.new IpTxThread(bluetoothService.IpTxQueue);
        bluetoothService.mIpTxThread.start();

        // Wait until two latch counts
        try {
            bluetoothService.mLatch.await();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        PclService.PclLog.d("PCLSERVICELIB_2.1.00", "manageConnectedSocket Threads running");
    }

    /**
     * Each helper thread is cancelled only if it exists and is still alive, so this can be called
     * when no connection was ever made.
     */
    private void manageDisconnectedSocket () {
        if ((bluetoothService.mIpTxThread != null) && (bluetoothService.mIpTxThread.isAlive())) {
            bluetoothService.mIpTxThread.cancel();
        }

        if ((bluetoothService.mIpThread != null) && (bluetoothService.mIpThread.isAlive())) {
            bluetoothService.mIpThread.cancel();
        }
    }

    /**
     * Returns 0 (auto-detect) when no mode has been saved yet.
     */
    private int readConnectMode () {
        SharedPreferences sharedPref = bluetoothService.getApplicationContext().getSharedPreferences("com.alnolix.pclservicelib.PREFERENCE_FILE", Context.MODE_PRIVATE);
        return (sharedPref.getInt("ConnectMode", 0));
    }

    private void writeConnectMode (int bluetoothConnectMode) {
        SharedPreferences sharedPref = bluetoothService.getApplicationContext().getSharedPreferences("com.alnolix.pclservicelib.PREFERENCE_FILE", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putInt("ConnectMode", bluetoothConnectMode);
        editor.commit();
    }

    /**
     * Clearing mmBtRunning ends both loops in run() at their next check. Closing the streams wakes
     * a blocked read(), and interrupt() cuts short any sleep in progress.
     */
    void cancel () {
        PclService.PclLog.d("PCLSERVICELIB_2.1.00", "BtThread: Cancelling...");
        mmBtRunning = false;
        closeBtStreams();

        interrupt();
    }

    /**
     * Closes the input stream without nulling it, so a read() blocked on it in run() fails and is
     * treated as end of stream.
     */
    public void closeInStream () {
        synchronized (BluetoothService.mBtSocketLock) {
            if (mmBtInStream != null) {
                try {
                    mmBtInStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    // Main thread function
    @Override
    public void run() {
        int numBytes;
        PclService.PclLog.d("PCLSERVICELIB_2.1.00", "BtThread: Started");
        // Discovery is cancelled first because a running discovery slows connection attempts.
        bluetoothService.mBtAdapter.cancelDiscovery();

        mmBtRunning = true;
        mmConnectMode = readConnectMode();
        mmBtConnectionErrors = 0; // Reset the error count on entering this thread

        // Keep going loop that only exits when we want the thread to quit and end
        while (mmBtRunning) {
            // Get the address of the configured terminal
            bluetoothService.mBtRemoteAddress = bluetoothService.getBluetoothAddress();

            // With no configured address, this polls once a second until an address appears or
            // cancel() clears mmBtRunning. An interrupt during this sleep is only printed, and the
            // loop then checks again.
            if (bluetoothService.mBtRemoteAddress == null) {
                do {
                    PclService.PclLog.d("PCLSERVICELIB_2.1.00", "BtThread: No terminal configured!");

                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                } while ((mmBtRunning) && ((bluetoothService.mBtRemoteAddress = bluetoothService.getBluetoothAddress()) == null));
            }

            if (!mmBtRunning) {
                break;
            }

            mmBtDevice = bluetoothService.mBtAdapter.getRemoteDevice(bluetoothService.mBtRemoteAddress);

            // To try to connect to the device
            if (connect()) {
                // A good connection resets the backoff, so the next failure waits 1 s again.
                mmBtConnectionErrors = 0;

                // Run the connected socket (a good connection)
                if (mmBtRunning) {
                    try {
                        mmBtInStream = mmBtSocket.getInputStream();
                        mmBtOutStream = mmBtSocket.getOutputStream();
                    } catch (IOException e) {
                    }

                    manageConnectedSocket();

                } else {
                    PclService.PclLog.d("PCLSERVICELIB_2.1.00", "BtThread: Cancelled");
                }

                // Keep listening to the InputStream and sending the data
                // to the handler (used for PEDs)
                while ((mmBtRunning) && (bluetoothService.mBtConnected)) {
                    // A new buffer is needed on each pass because the array itself travels in the
                    // Message and is read later by the handler. Reusing it could overwrite bytes
                    // that have not been handled yet.
                    byte[] buffer = new byte[8192];

                    if (mmBtInStream != null) {
                        try {
                            numBytes = mmBtInStream.read(buffer);

                        } catch (IOException e) {
                            PclService.PclLog.d("PCLSERVICELIB_2.1.00", "BtThread: read IOException (stream closed)");
                            numBytes = -1;
                        }
                    } else {
                        numBytes = -1;
                    }

                    // End of stream, a read error and a missing stream all lead here.
                    // closeBtStreams() clears mBtConnected, so this loop ends after the 2 s pause
                    // and the outer loop reconnects.
                    if (numBytes == -1) {
                        PclService.PclLog.d("PCLSERVICELIB_2.1.00", "BtThread: read returns -1 (end stream)");
                        closeBtStreams();
                        manageDisconnectedSocket();

                        try {
                            sleep(2000);
                        } catch (InterruptedException e) {
                            PclService.PclLog.d("PCLSERVICELIB_2.1.00", "BtThread: interrupted");
                        }
                    } else { // post buffer as Message to handler
                        // Send the obtained bytes to the service handler
                        Message msg = bluetoothService.mUpdateHandler.obtainMessage(4944, numBytes, -1, buffer);
                        msg.sendToTarget();
                    }
                }

            } else {
                // To not to quickly call connect in loop
                // Delay in seconds: 1, 2, 4, then 8 for further errors
                try {
                    // Example: an error count of 0, 1, 2 or 3 gives 1000, 2000, 4000 or 8000 ms.
                    // The count stops growing at 3, so every later failure waits 8000 ms. An
                    // interrupt leaves the loop.
                    sleep((long) (1000 * Math.pow(2, mmBtConnectionErrors)));
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    PclService.PclLog.d("PCLSERVICELIB_2.1.00", "BtThread: Interrupted");
                    break;
                }

                if (mmBtConnectionErrors < 3) {
                    mmBtConnectionErrors++;
                }
            }
        }

        // Closes the last connection and stops the helper threads however the loop ended, whether
        // by cancel() or by an interrupt during backoff.
        closeBtStreams();  // this also closes mmBtSocket
        manageDisconnectedSocket();

        PclService.PclLog.d("PCLSERVICELIB_2.1.00", "BtThread: Ended");
    }

    /**
     * Write to the OutputStream
     *
     * @param buffer    Data to write
     * @param numBytes  Number of bytes
     */
    public void write(byte[] buffer, int numBytes) {
        // Holding the shared lock keeps the stream from being closed and nulled during a write.
        // When there is no stream or the write throws, the data is dropped with only a log line,
        // and the caller sees no error.
        synchronized (BluetoothService.mBtSocketLock) {
            if (mmBtOutStream != null) {
                try {
                    mmBtOutStream.write(buffer, 0, numBytes);

                } catch (IOException e) {
                    PclService.PclLog.d("PCLSERVICELIB_2.1.00", "BtThread: write IOException (stream closed)");
                }
            }
        }
    }
}
