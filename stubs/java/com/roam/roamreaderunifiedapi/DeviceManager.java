/* Stand-in for the ROAM reader SDK (not served): the reader as the driver sees it. */
package com.roam.roamreaderunifiedapi;

import android.content.Context;

import com.roam.roamreaderunifiedapi.callback.DeviceResponseHandler;
import com.roam.roamreaderunifiedapi.callback.DeviceStatusHandler;
import com.roam.roamreaderunifiedapi.callback.SearchListener;

public interface DeviceManager {

    ConfigurationManager getConfigurationManager();

    TransactionManager getTransactionManager();

    boolean initialize(Context context, DeviceStatusHandler deviceStatusHandler);

    boolean release();

    void searchDevices(Context context, SearchListener searchListener);

    void enableFirmwareUpdateMode(DeviceResponseHandler handler);

    void updateFirmware(String path, DeviceResponseHandler handler);
}
