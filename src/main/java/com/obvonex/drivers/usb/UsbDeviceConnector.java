/*
 * Locates an attached USB device by vendor and product ID and can return the raw file descriptor
 * of an opened connection to it. getFD registers a broadcast receiver and starts a thread that
 * requests permission after a short delay. It then blocks on a shared lock until the receiver sets
 * the answered flag. The receiver opens the device if permission is granted, stores the
 * descriptor, wakes the caller and unregisters itself. getFilePath and hasPermission are stateless
 * lookups that fall back to an empty string or false. Receivers registered this way run on the
 * main thread, so getFD must be called from another thread or it waits forever.
 */
package com.obvonex.drivers.usb;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbManager;
import android.os.Build;

import java.util.HashMap;

public class UsbDeviceConnector {
    /**
     * The same action is used both for the receiver's filter and for the PendingIntent, so the
     * receiver reacts only to this permission reply.
     */
    static private final String ACTION_USB_PERMISSION = "com.android.example.USB_PERMISSION";
    /**
     * Guards answered and carries the wait and notify between the receiver and getFD.
     */
    final private Object lock=new Object();
    /**
     * A value of -1 means no descriptor. Failure, denial and the absence of a matching device all
     * leave or set it there.
     */
    private int fd =-1;
    /**
     * This flag lets getFD notice a reply that arrived before it began waiting, which a bare
     * notify would lose.
     */
    private boolean answered = false;
    private final BroadcastReceiver mUsbReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (ACTION_USB_PERMISSION.equals(action)) {
            try {
                // If permission is denied, or the extra is missing, the false default skips
                // opening and fd stays -1.
                UsbDevice usbDevice = (UsbDevice) intent.getParcelableExtra(UsbManager.EXTRA_DEVICE);
                if (intent.getBooleanExtra(UsbManager.EXTRA_PERMISSION_GRANTED, false)) {
                    if (usbDevice != null) {
                        UsbManager usbManager = (UsbManager) context.getSystemService(Context.USB_SERVICE);
                        UsbDeviceConnection connection = usbManager.openDevice(usbDevice);
                        // openDevice returns null when the device cannot be opened. The resulting
                        // NullPointerException falls into the catch, which resets fd to -1.
                        fd = connection.getFileDescriptor();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                fd = -1;
            }
            // wake up the thread waiting in getFD
            synchronized (lock) {
                answered = true;
                lock.notify();
            }
            // Because the receiver removes itself after every reply, each getFD call must register
            // it again.
            context.unregisterReceiver(mUsbReceiver);
        }
        }
    };
    /**
     * Returns the device name of the first device matching both IDs, or an empty string if none
     * matches or any exception occurs. With two identical devices, HashMap iteration order decides
     * which one is returned.
     */
    static String getFilePath(Context context, int vid, int pid) {
        String res = "";
        try {
            UsbManager usbManager = (UsbManager) context.getSystemService(Context.USB_SERVICE);
            HashMap<String, UsbDevice> deviceList = usbManager.getDeviceList();
            for (UsbDevice d : deviceList.values()) {
                if (d.getVendorId() == vid && d.getProductId() == pid) {
                    return d.getDeviceName();
                }
            }
        } catch (Exception e) {
        }
        return res;
    }

    /**
     * Reports the permission state of the first matching device only. It returns false when no
     * device matches or the lookup throws.
     */
    static boolean hasPermission(Context context, int vid, int pid) {
        try {
            UsbManager usbManager = (UsbManager) context.getSystemService(Context.USB_SERVICE);
            HashMap<String, UsbDevice> deviceList = usbManager.getDeviceList();
            for (UsbDevice d : deviceList.values()) {
                if (d.getVendorId() == vid && d.getProductId() == pid) {
                    if (usbManager.hasPermission(d)) {
                        return true;
                    } else {
                        return false;
                    }
                }
            }
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * Handles only the first device matching both IDs, because of the break. If no device matches,
     * no receiver is registered, the method never waits, and it returns -1.
     */
    int getFD(final Context context,int vid, int pid) {
        // Reset so that a descriptor from an earlier call is not returned by this one.
        fd =-1;
        synchronized (lock) {
            answered = false;
        }
        UsbManager usbManager;
        usbManager = (UsbManager) context.getSystemService(Context.USB_SERVICE);
        // The anonymous Runnable below can capture only final or effectively final locals, hence
        // this copy.
        final UsbManager finalUsbManager = usbManager;
        HashMap<String, UsbDevice> deviceList;
        deviceList = usbManager.getDeviceList();
        for (final UsbDevice d : deviceList.values()) {
            if (d.getVendorId() == vid && d.getProductId() == pid) {
                IntentFilter filter = new IntentFilter(ACTION_USB_PERMISSION);
                // Registered before the request thread starts, so the receiver already exists when
                // the reply is broadcast.
                context.registerReceiver(mUsbReceiver, filter);
                 new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // The delay gives the caller time to reach lock.wait before the
                                // broadcast can arrive. A notify sent before the wait is
                                // still seen through the answered flag.
                                Thread.sleep(300);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                            // setPackage limits the broadcast to this app. From Android 12 on,
                            // FLAG_MUTABLE is needed so the system can add the device and grant
                            // extras to this intent; older versions get flags 0.
                            PendingIntent permissionIntent = PendingIntent.getBroadcast(context, 0, new Intent(ACTION_USB_PERMISSION).setPackage(context.getPackageName()), Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_MUTABLE : 0);
                            finalUsbManager.requestPermission(d, permissionIntent);
                        }
                    }).start();
                // block until the permission receiver has set fd
                synchronized (lock) {
                    try {
                        // The loop re-checks answered, so spurious wakeups are ignored and waiting
                        // is skipped when the reply has already arrived.
                        while (!answered) {
                            lock.wait();
                        }
                    } catch (InterruptedException e) {
                        // An interrupt ends the wait early, and the method returns fd as it stands
                        // at that moment, which may still be -1.
                        e.printStackTrace();
                    }
                }
                break;
            }
        }
        return fd;
    }

}
