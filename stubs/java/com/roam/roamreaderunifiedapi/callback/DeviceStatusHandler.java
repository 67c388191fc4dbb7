/* Stand-in for the ROAM reader SDK (not served): reader connection state. */
package com.roam.roamreaderunifiedapi.callback;

public interface DeviceStatusHandler {

    void onConnected();

    void onDisconnected();

    void onError(String message);
}
