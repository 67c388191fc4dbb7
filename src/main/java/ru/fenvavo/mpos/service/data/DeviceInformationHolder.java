/*
 * Collects facts about the device and the app: an IMEI or Android ID, model, manufacturer, OS name
 * and version, and the app's name and version. The constructor reads the package version once and
 * keeps it. The getters read Build fields or system services on each call. getInstance does not
 * build a holder; it returns the one DataHolder supplies.
 */
package ru.fenvavo.mpos.service.data;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

/**
 * Facts about the device and the application, sent to the server with requests.
 */
public class DeviceInformationHolder {

    private static final String OS_NAME = "Android";

    private final Context context;
    private final String applicationName;
    private final String applicationVersion;

    /**
     * Package-private, so holders are only created inside this package.
     */
    DeviceInformationHolder(Context context, String applicationName) {
        // The application context is kept when there is one, so the holder does not retain a
        // short-lived context such as an activity.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.applicationName = applicationName;
        String version = null;
        try {
            version = this.context.getPackageManager().getPackageInfo(this.context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        this.applicationVersion = version;
    }

    /**
     * @throws IllegalStateException when DataHolder has not been initialized
     */
    public static DeviceInformationHolder getInstance() {
        return DataHolder.getInstance().getDeviceInformationHolder();
    }

    /**
     * The IMEI when the phone permission allows reading it, otherwise the Android ID.
     */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public String getImei() {
        String imei = null;
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (telephonyManager != null) {
                imei = telephonyManager.getDeviceId();
            }
        } catch (SecurityException e) {
            imei = null;
        }
        // Also reached when there is no telephony service or getDeviceId returns null.
        if (imei == null) {
            imei = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        return imei;
    }

    public String getPhoneModel() {
        return Build.MODEL;
    }

    public String getPhoneInfo() {
        // Manufacturer and model joined by one space, e.g. "Maker M1" for manufacturer "Maker" and
        // model "M1".
        return Build.MANUFACTURER + " " + Build.MODEL;
    }

    public String getOsName() {
        return OS_NAME;
    }

    public String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    public String getApplicationName() {
        return applicationName;
    }

    public String getApplicationVersion() {
        return applicationVersion;
    }
}
