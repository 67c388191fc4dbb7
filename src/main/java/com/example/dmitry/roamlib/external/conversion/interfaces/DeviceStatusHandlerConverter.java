/*
 * Adapts device connection-status callbacks between the vendor reader API's DeviceStatusHandler
 * and the library's own DeviceStatusHandler, in both directions. forward wraps a vendor handler so
 * it can be used where the library type is expected, and backward does the reverse. Each wrapper
 * keeps only the captured handler and passes onConnected, onDisconnected and onError with its
 * message straight through.
 */
package com.example.dmitry.roamlib.external.conversion.interfaces;

import com.example.dmitry.roamlib.external.common.Converter;
import com.example.dmitry.roamlib.external.interfaces.DeviceStatusHandler;

public class DeviceStatusHandlerConverter implements Converter<com.roam.roamreaderunifiedapi.callback.DeviceStatusHandler, DeviceStatusHandler> {

    @Override
    public DeviceStatusHandler forward(final com.roam.roamreaderunifiedapi.callback.DeviceStatusHandler deviceStatusHandler) {

        // Null maps to null, since a wrapper around null would throw on its first callback.
        // Converting back does not unwrap: backward(forward(h)) is a new wrapper around a wrapper,
        // not h itself.
        return (deviceStatusHandler == null) ? null : new DeviceStatusHandler() {
            @Override
            public void onConnected() {
                deviceStatusHandler.onConnected();
            }

            @Override
            public void onDisconnected() {
                deviceStatusHandler.onDisconnected();
            }

            @Override
            public void onError(final String s) {
                deviceStatusHandler.onError(s);
            }
        };
    }

    @Override
    public com.roam.roamreaderunifiedapi.callback.DeviceStatusHandler backward(final DeviceStatusHandler deviceStatusHandler) {

        return (deviceStatusHandler ==  null) ? null : new com.roam.roamreaderunifiedapi.callback.DeviceStatusHandler() {
            @Override
            public void onConnected() {
                deviceStatusHandler.onConnected();
            }

            @Override
            public void onDisconnected() {
                deviceStatusHandler.onDisconnected();
            }

            @Override
            public void onError(final String s) {
                deviceStatusHandler.onError(s);
            }
        };
    }
}
