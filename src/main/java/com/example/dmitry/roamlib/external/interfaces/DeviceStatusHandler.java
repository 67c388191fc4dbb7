package com.example.dmitry.roamlib.external.interfaces;

/**
 * Connection-state callbacks from the SDK. Commands may be sent only between onConnected and
 * onDisconnected.
 */
public interface DeviceStatusHandler {
    /**
     * Raised by the SDK to let the application know the card reader is connected successfully to
     * the device. The application can now start sending commands to the reader.
     */
    public void onConnected();

    /**
     * Raised by the SDK to let the application know the card reader was disconnected from the device.
     * The application cannot execute commands after this event is raised.
     */
    public void onDisconnected();

    /**
     * Raised by the SDK to let the application know of some errors regarding the card reader.
     *
     * @param errorMessage - a description of the error that occurred.
     */
    public void onError(String errorMessage);
}
