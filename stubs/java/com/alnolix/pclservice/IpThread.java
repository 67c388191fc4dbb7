/* Stand-in for the PCL service library of the ICMP terminal (not served): the IP side of the
 * Bluetooth link. While it runs the terminal counts as connected, which it announces with the
 * service's state broadcast. The terminal reaches its bank itself, so the local bridge has no
 * client here and data coming from the terminal is only logged. */
package com.alnolix.pclservice;

import android.content.Intent;

class IpThread extends Thread {

    static final String ACTION_STATE_CHANGED = "com.alnolix.pclservice.intent.action.STATE_CHANGED";

    private final BluetoothService bluetoothService;
    private volatile boolean running = true;

    IpThread(BluetoothService bluetoothService) {
        this.bluetoothService = bluetoothService;
    }

    @Override
    public void run() {
        bluetoothService.mLatch.countDown();
        sendState("CONNECTED");
        while (running) {
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                break;
            }
        }
    }

    void fromTerminal(byte[] data) {
        PclService.PclLog.d("PCLSERVICELIB_2.1.00", "IpThread: " + data.length + " bytes from the terminal");
    }

    void cancel() {
        running = false;
        interrupt();
        sendState("DISCONNECTED");
    }

    private void sendState(String state) {
        Intent intent = new Intent(ACTION_STATE_CHANGED);
        intent.setPackage(bluetoothService.getApplicationContext().getPackageName());
        intent.putExtra("state", state);
        bluetoothService.getApplicationContext().sendBroadcast(intent);
    }
}
