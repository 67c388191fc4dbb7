/*
 * Sleeps about two seconds on a background thread, then on the main thread asks the device
 * manager's configuration manager to activate the given device. Only if activation returns true
 * does it initialize the manager with the stored context and status handler.
 */
package com.example.dmitry.roamlib.manager.asynctask;

import android.content.Context;
import android.os.AsyncTask;

import com.roam.roamreaderunifiedapi.DeviceManager;
import com.roam.roamreaderunifiedapi.callback.DeviceStatusHandler;
import com.roam.roamreaderunifiedapi.data.Device;

import java.util.concurrent.TimeUnit;

public class WaitAndRun extends AsyncTask<Void, Void, Void> {
    private DeviceManager deviceManager;
    private DeviceStatusHandler deviceStatusHandler;
    private Context context;
    private Device device;

    /**
     * Holds the activation result from onPostExecute(); it is false until the task finishes, and
     * stays false when activation fails.
     */
    boolean resultt=false;

    public WaitAndRun(DeviceManager deviceManager, Context context, DeviceStatusHandler deviceStatusHandler, Device device) {
        this.deviceManager = deviceManager;
        this.deviceStatusHandler = deviceStatusHandler;
        this.context = context;
        this.device = device;
    }

    @Override
    protected Void doInBackground(Void... voids) {
        try {
            // An interrupted or failed sleep is only printed, so activation still runs, just
            // sooner.
            TimeUnit.SECONDS.sleep(2);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);

        resultt = deviceManager.getConfigurationManager().activateDevice(device);
        if (resultt) {
            deviceManager.initialize(context, deviceStatusHandler);
        }


    }
}
