/* Stand-in for the PCL service library of the ICMP terminal (not served): the Bluetooth side of
 * PclService. It runs BluetoothThread (the library's own thread) to the terminal named in the
 * pairing file, relays what the terminal sends to IpThread and what IpTxQueue holds to the
 * terminal, and reports the link state. */
package com.alnolix.pclservice;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.FileInputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.UUID;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;

class BluetoothService {

    static final Object mBtSocketLock = new Object();
    static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
    private static final int MESSAGE_FROM_TERMINAL = 4944;

    final BluetoothAdapter mBtAdapter = BluetoothAdapter.getDefaultAdapter();
    final BlockingQueue<byte[]> IpTxQueue = new LinkedBlockingQueue<>();
    volatile boolean mBtConnected;
    volatile String mBtRemoteAddress;
    volatile CountDownLatch mLatch;
    volatile IpThread mIpThread;
    volatile IpTxThread mIpTxThread;
    final Handler mUpdateHandler;

    private final Context context;
    private final String pairingFileName;
    private BluetoothThread bluetoothThread;

    BluetoothService(Context context, String pairingFileName) {
        this.context = context;
        this.pairingFileName = pairingFileName;
        mUpdateHandler = new Handler(Looper.getMainLooper(), message -> {
            if (message.what == MESSAGE_FROM_TERMINAL && mIpThread != null) {
                mIpThread.fromTerminal(Arrays.copyOf((byte[]) message.obj, message.arg1));
            }
            return true;
        });
    }

    Context getApplicationContext() {
        return context.getApplicationContext();
    }

    /**
     * Address of the activated terminal, or null while none is activated.
     */
    String getBluetoothAddress() {
        try (FileInputStream in = context.openFileInput(pairingFileName)) {
            byte[] data = new byte[64];
            int length = in.read(data);
            return length > 0 ? new String(data, 0, length, StandardCharsets.US_ASCII).trim() : null;
        } catch (Exception e) {
            return null;
        }
    }

    synchronized void start() {
        if (bluetoothThread == null) {
            bluetoothThread = new BluetoothThread(this);
            bluetoothThread.start();
        }
    }

    synchronized void stop() {
        if (bluetoothThread != null) {
            bluetoothThread.cancel();
            bluetoothThread = null;
        }
    }

    synchronized void writeToTerminal(byte[] data) {
        if (bluetoothThread != null) {
            bluetoothThread.write(data, data.length);
        }
    }

    /**
     * Sends queued data to the terminal until cancelled.
     */
    class IpTxThread extends Thread {

        private final BlockingQueue<byte[]> queue;
        private volatile boolean running = true;

        IpTxThread(BlockingQueue<byte[]> queue) {
            this.queue = queue;
        }

        @Override
        public void run() {
            mLatch.countDown();
            while (running) {
                try {
                    writeToTerminal(queue.take());
                } catch (InterruptedException e) {
                    return;
                }
            }
        }

        void cancel() {
            running = false;
            interrupt();
        }
    }
}
