/* Stand-in for the ROAM reader SDK (not served): hands out one emulated reader per reader type, so
 * the keys and lists written to a reader stay with it. */
package com.roam.roamreaderunifiedapi;

import com.roam.roamreaderunifiedapi.constants.DeviceType;

import java.util.EnumMap;
import java.util.Map;

public class RoamReaderUnifiedAPI {

    private static final Map<DeviceType, RoamDevice> DEVICES = new EnumMap<>(DeviceType.class);

    public static synchronized DeviceManager getDeviceManager(DeviceType deviceType) {
        RoamDevice device = DEVICES.get(deviceType);
        if (device == null) {
            device = new RoamDevice(deviceType);
            DEVICES.put(deviceType, device);
        }
        return device;
    }
}
