/*
 * Callbacks a caller implements to receive the list of found readers and the connection,
 * disconnection and error events.
 */
package com.example.dmitry.roamlib.manager.handler.output;

import com.example.dmitry.roamlib.external.Device;

import java.util.List;

/**
 * интерфейс-прослойка CardReaderHandler-callbacks при активном обновлении списка устройств
 */

public interface CardReaderRoamConnectionHandler {
    void viewRoamDeviceOfList(List<Device> listRoamDevice);
    void onRoamConnected();
    void onRoamDisconnected();
    void onRoamError();
}
