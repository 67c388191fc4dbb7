package ru.fenvavo.mpos.service.network;

import android.content.SharedPreferences;

/**
 * Process-wide id the server assigned to this device, mirrored in SharedPreferences. init must run
 * before getInstance.
 */
public class DeviceIdHolder {

    private static final String DEVICE_ID_KEY = "DEVICE_ID_KEY";

    private static DeviceIdHolder instance;

    private final SharedPreferences preferences;
    private volatile int deviceId;

    private DeviceIdHolder(SharedPreferences preferences) {
        if (preferences == null)
            throw new IllegalArgumentException("Not null preferences required!");
        this.preferences = preferences;
        deviceId = preferences.getInt(DEVICE_ID_KEY, 0);
    }

    public static DeviceIdHolder getInstance() {
        if (instance == null)
            throw new IllegalStateException("DeviceId holder has not been initialized!");
        return instance;
    }

    public static void init(SharedPreferences preferences) {
        instance = new DeviceIdHolder(preferences);
    }

    public int getDeviceId() {
        return deviceId;
    }

    /**
     * Zero means the server assigned none, so it does not replace a stored id.
     */
    public synchronized void setDeviceId(int deviceId) {
        if (deviceId != 0) {
            this.deviceId = deviceId;
            preferences.edit().putInt(DEVICE_ID_KEY, deviceId).commit();
        }
    }
}
