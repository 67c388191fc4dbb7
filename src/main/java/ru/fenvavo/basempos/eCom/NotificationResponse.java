/*
 * Turns a push notification's Bundle extras into a read-only value holding device ID, operation
 * day, transaction number and a numeric status. createFromBundle is the only way to build one: it
 * reads the four string keys, parses Status as an int, and passes any absent string key through as
 * null.
 */
package ru.fenvavo.basempos.eCom;

import android.os.Bundle;

public class NotificationResponse {
    private static final String DEVICE_ID = "DeviceId";
    private static final String OPERATION_DAY = "OperationDay";
    private static final String TRANSACTION_NUMBER = "TransactionNumber";
    private static final String STATUS = "Status";

    private String deviceId;
    private String operationDay;
    private String transactionNumber;
    private int status;

    private NotificationResponse(String deviceId, String operationDay,String transactionNumber, int status) {
        this.deviceId = deviceId;
        this.operationDay = operationDay;
        this.transactionNumber = transactionNumber;
        this.status = status;
    }


    private static String getBundleString(Bundle bundle, String key) {
        return bundle.getString(key);
    }

    public static NotificationResponse createFromBundle(Bundle bundle) {
        if (bundle != null) {
            int resultStatus = -1;
            try {
                resultStatus = Integer.parseInt(getBundleString(bundle, STATUS));
            } catch (Exception ex) {
                // missing or malformed status keeps -1
            }
            return new NotificationResponse(getBundleString(bundle, DEVICE_ID),
                    getBundleString(bundle, OPERATION_DAY), getBundleString(bundle, TRANSACTION_NUMBER), resultStatus);
        } else {
            // Null extras give a null response, and callers such as ProxyActionActivity forward it
            // unchanged.
            return null;
        }
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getOperationDay() {
        return operationDay;
    }

    public String getTransactionNumber() {
        return transactionNumber;
    }

    public int getStatus() {
        return status;
    }

    @Override
    public String toString() {
        // Example: extras with DeviceId=d1 and Status="0", and the other two keys absent, print
        // "DeviceId: d1 OperationDay: null TransactionNumber: null Status: 0".
        return DEVICE_ID + ": " + deviceId + " " + OPERATION_DAY + ": " + operationDay + " " + TRANSACTION_NUMBER + ": "+ transactionNumber + " " + STATUS + ": " + status;
    }
}
