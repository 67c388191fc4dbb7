/* Stand-in for the PCL service library of the ICMP terminal (not served): the Android service the
 * app binds to. It keeps the Bluetooth link to the activated terminal (BluetoothService), reports
 * the companion state, and carries out doTransactionEx on the terminal's side (IcmpTerminal, one for
 * the process, so its batch outlives a service instance): TLV requests are answered from the card
 * presented and the amount, and the terminal's receipt and signature requests reach the registered
 * IPclServiceCallback. */
package com.alnolix.pclservice;

import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Binder;
import android.os.IBinder;
import android.util.Log;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class PclService extends Service {

    private static final byte COMPANION_CONNECTED = 16;
    private static final String DEFAULT_PAIRING_FILE = "pairing_addr.txt";

    public class LocalBinder extends Binder {
        public PclService getService() {
            return PclService.this;
        }
    }

    public static class PclLog {
        public static void d(String tag, String message) {
            Log.d(tag, message);
        }

        public static void e(String tag, String message) {
            Log.e(tag, message);
        }
    }

    private final LocalBinder binder = new LocalBinder();
    private final List<IPclServiceCallback> callbacks = new CopyOnWriteArrayList<>();
    private static final IcmpTerminal terminal = new IcmpTerminal();
    private BluetoothService bluetoothService;
    private volatile int bridgePort;
    private volatile boolean debugLog;
    private volatile boolean signatureSubmitted;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        startBluetooth(intent);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        startBluetooth(intent);
        return binder;
    }

    @Override
    public void onDestroy() {
        if (bluetoothService != null) {
            bluetoothService.stop();
        }
        super.onDestroy();
    }

    private synchronized void startBluetooth(Intent intent) {
        if (bluetoothService == null) {
            String fileName = intent != null ? intent.getStringExtra("FILE_NAME") : null;
            bluetoothService = new BluetoothService(this, fileName != null ? fileName : DEFAULT_PAIRING_FILE);
            bluetoothService.start();
        }
    }

    private boolean isTerminalConnected() {
        return bluetoothService != null && bluetoothService.mBtConnected;
    }

    /**
     * Bridges a local TCP port to the terminal over the Bluetooth link.
     */
    public void addDynamicBridgeLocal(int port, int mode) {
        bridgePort = port;
        PclLog.d("PCLSERVICELIB_2.1.00", "bridge on local port " + port);
    }

    public boolean serverStatus(byte[] result) {
        result[0] = isTerminalConnected() ? COMPANION_CONNECTED : 0;
        return true;
    }

    public void registerCallback(IPclServiceCallback callback) {
        callbacks.add(callback);
    }

    public void unregisterCallback(IPclServiceCallback callback) {
        callbacks.remove(callback);
    }

    public boolean submitSignatureWithImage(Bitmap image) {
        signatureSubmitted = true;
        return true;
    }

    public void enableDebugLog(boolean enable) {
        debugLog = enable;
    }

    public boolean getTerminalInfo(byte[] serialNumber, byte[] productNumber) {
        if (!isTerminalConnected()) {
            return false;
        }
        terminal.fillTerminalInfo(bluetoothService.mBtRemoteAddress, serialNumber, productNumber);
        return true;
    }

    /**
     * Runs one operation on the terminal. Returns false when no terminal is connected; otherwise
     * the response package is written to outBuffer, its length to outBufferSize[0], and the C3
     * error to transactionOut.
     */
    public boolean doTransactionEx(TransactionIn transactionIn, TransactionOut transactionOut, int appNumber,
                                   byte[] inBuffer, long inBufferSize, byte[] outBuffer, long[] outBufferSize) {
        if (inBuffer == null) {
            throw new IllegalArgumentException("No request");
        }
        if (!isTerminalConnected()) {
            return false;
        }
        signatureSubmitted = false;
        IcmpTerminal.Result result = terminal.process(transactionIn, inBuffer, (int) inBufferSize, callbacks, () -> signatureSubmitted);
        if (debugLog) {
            PclLog.d("PCLSERVICELIB_2.1.00", "doTransactionEx " + transactionIn.getOperation() + " -> " + result.c3Error);
        }
        transactionOut.setC3Error(result.c3Error.toString());
        int length = Math.min(result.response.length, outBuffer.length);
        System.arraycopy(result.response, 0, outBuffer, 0, length);
        outBufferSize[0] = length;
        return true;
    }
}
