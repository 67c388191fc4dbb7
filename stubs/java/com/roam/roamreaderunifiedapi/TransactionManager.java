/* Stand-in for the ROAM reader SDK (not served): EMV transaction commands. */
package com.roam.roamreaderunifiedapi;

import com.roam.roamreaderunifiedapi.callback.DeviceResponseHandler;
import com.roam.roamreaderunifiedapi.constants.Parameter;

import java.util.Map;

public class TransactionManager {

    private final RoamDevice device;

    TransactionManager(RoamDevice device) {
        this.device = device;
    }

    public void sendCommand(Map<Parameter, Object> input, DeviceResponseHandler handler) {
        device.transactionCommand(input, handler);
    }

    public void waitForMagneticCardSwipe(DeviceResponseHandler handler) {
        device.waitForSwipe(handler);
    }
}
