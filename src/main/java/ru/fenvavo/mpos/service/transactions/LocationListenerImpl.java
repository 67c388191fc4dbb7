package ru.fenvavo.mpos.service.transactions;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.os.Process;

import java.util.Locale;

import ru.fenvavo.mpos.service.transactions.dto.TransactionDto;

/**
 * Puts the device position into the transaction while it runs: the last known position at once,
 * then every new fix until tearDown. Without the location permission the coordinates stay unset.
 */
public class LocationListenerImpl implements LocationListener {

    /**
     * Minimum time between updates, in milliseconds; the location service treats it as a hint.
     */
    private static final long MIN_TIME_MS = 1000;
    /**
     * Zero metres, so a fix is delivered even when the device has not moved.
     */
    private static final float MIN_DISTANCE_M = 0;

    private final Context context;
    private final TransactionDto transactionDto;
    /**
     * Non-null only between a successful init and tearDown, so it also serves as the "already
     * started" flag.
     */
    private LocationManager locationManager;

    public LocationListenerImpl(Context context, TransactionDto transactionDto) {
        this.context = context;
        this.transactionDto = transactionDto;
    }

    @SuppressLint("MissingPermission")
    public synchronized void init() {
        // A second init while updates are running returns here, so the listener is never
        // registered twice.
        if (context == null || locationManager != null || !isPermissionGranted()) {
            return;
        }
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // getSystemService can return null. The field then stays null, so a later init tries
        // again.
        if (locationManager == null) {
            return;
        }
        Location best = null;
        for (String provider : locationManager.getProviders(true)) {
            Location location = locationManager.getLastKnownLocation(provider);
            // Keeps the fix with the newest time stamp. With fixes at 1000 and 5000 ms from two
            // providers, the one at 5000 is used.
            if (location != null && (best == null || location.getTime() > best.getTime())) {
                best = location;
            }
        }
        if (best != null) {
            // Called directly, so the coordinates are set on the caller's thread before any update
            // arrives.
            onLocationChanged(best);
        }
        for (String provider : locationManager.getProviders(true)) {
            // The passive provider only relays fixes others requested, so no updates are requested
            // from it.
            if (!LocationManager.PASSIVE_PROVIDER.equals(provider)) {
                // Callbacks go to the main looper, so init works even from a thread that has no
                // looper.
                locationManager.requestLocationUpdates(provider, MIN_TIME_MS, MIN_DISTANCE_M, this, Looper.getMainLooper());
            }
        }
    }

    public synchronized void tearDown() {
        if (locationManager != null) {
            // Clearing the field lets a later init start again.
            locationManager.removeUpdates(this);
            locationManager = null;
        }
    }

    private boolean isPermissionGranted() {
        // Either the fine or the coarse permission is enough, checked for this process's pid and
        // uid.
        return context.checkPermission(Manifest.permission.ACCESS_FINE_LOCATION, Process.myPid(), Process.myUid()) == PackageManager.PERMISSION_GRANTED
                || context.checkPermission(Manifest.permission.ACCESS_COARSE_LOCATION, Process.myPid(), Process.myUid()) == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public void onLocationChanged(Location location) {
        // Locale.US keeps the dot as the decimal mark, so the comma only separates the two parts.
        // For example, 55.751244 and 37.618423 give "55.751244,37.618423".
        transactionDto.setTransactionCoordinates(
                String.format(Locale.US, "%.6f,%.6f", location.getLatitude(), location.getLongitude()));
    }

    /**
     * Provider changes need no action, because the next fix simply overwrites the coordinates.
     */
    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }
}
