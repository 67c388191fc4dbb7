package ru.fenvavo.basempos.splash;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks the user for the permissions the app cannot work without: the phone state (the device
 * IMEI sent to the server) and the external storage (files the app saves).
 */
public class PermissionsManagerImpl implements PermissionsManager {

    private static final int PERMISSIONS_REQUEST_CODE = 100;
    private static final String[] REQUIRED_PERMISSIONS = {
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    private final Activity activity;
    private PermissionsCheckResultHandler handler;

    public PermissionsManagerImpl(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void checkPermissions(PermissionsCheckResultHandler handler) {
        this.handler = handler;
        List<String> missing = new ArrayList<>();
        for (String permission : REQUIRED_PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            handler.onPermissionsGranted();
        } else {
            ActivityCompat.requestPermissions(activity, missing.toArray(new String[missing.size()]), PERMISSIONS_REQUEST_CODE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != PERMISSIONS_REQUEST_CODE || handler == null) {
            return;
        }
        // An interrupted request comes back with no results and counts as declined.
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                granted = false;
            }
        }
        if (granted) {
            handler.onPermissionsGranted();
        } else {
            handler.onPermissionsDeclined();
        }
    }
}
