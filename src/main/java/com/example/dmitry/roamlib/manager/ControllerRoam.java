/*
 * Base reader controller that relays reader events to handlers supplied by the app. The progress
 * callbacks forward to cardReaderRoamProgressHandler, and the connection callbacks forward to the
 * handler passed to init. The inner RoamReaderStatusHandler receives device status, updates
 * statusConnect and connectionType, and then calls the outer onRoam* methods. Subclasses read
 * connectionType to tell whether a connection attempt is still pending.
 */
package com.example.dmitry.roamlib.manager;

import com.example.dmitry.roamlib.enums.ConnectionType;
import com.example.dmitry.roamlib.external.Device;
import com.example.dmitry.roamlib.external.interfaces.DeviceStatusHandler;
import com.example.dmitry.roamlib.manager.handler.output.CardReaderRoamConnectionHandler;
import com.example.dmitry.roamlib.manager.handler.output.CardReaderRoamProgressHandler;
import com.example.dmitry.roamlib.manager.handler.output.ReadCardDataRoamResponseHandler;

import java.util.List;

public class ControllerRoam implements CardReaderRoamProgressHandler, CardReaderRoamConnectionHandler {

    protected ReadCardDataRoamResponseHandler readCardDataRoamResponseHandler;
    protected CardReaderRoamProgressHandler cardReaderRoamProgressHandler;
    protected CardReaderRoamConnectionHandler cardReaderRoamConnectionHandler;
    public Device savedRP750Device = null;
    protected boolean statusConnect = false;
    protected ConnectionType connectionType;

    public ControllerRoam() {
        statusConnect = false;
        connectionType = ConnectionType.UNKNOWMN;
    }
    /**
     * Must be called before any connection event arrives, because the connection callbacks
     * dereference this handler without a null check.
     */
    public void init(CardReaderRoamConnectionHandler cardReaderRoamConnectionHandler) {
        this.cardReaderRoamConnectionHandler = cardReaderRoamConnectionHandler;
    }

    /**
     * cardReaderRoamProgressHandler has to be set before the reader reports progress, or this
     * dereference throws.
     */
    @Override
    public void onRoamPleaseInsertCard() {
        cardReaderRoamProgressHandler.onRoamPleaseInsertCard();
    }

    @Override
    public void onRoamPleaseRemoveCard() {
        cardReaderRoamProgressHandler.onRoamPleaseRemoveCard();
    }

    @Override
    public void onRoamCardInserted() {
        cardReaderRoamProgressHandler.onRoamCardInserted();
    }

    @Override
    public void onRoamICCErrorSwipeCard() {
        cardReaderRoamProgressHandler.onRoamICCErrorSwipeCard();
    }

    @Override
    public void onRoamCardHolderPressedCancelKey() {
        cardReaderRoamProgressHandler.onRoamCardHolderPressedCancelKey();
    }

    @Override
    public void onRoamConnected() {
        cardReaderRoamConnectionHandler.onRoamConnected();
    }

    @Override
    public void onRoamDisconnected() {
        cardReaderRoamConnectionHandler.onRoamDisconnected();
    }

    @Override
    public void onRoamError() {
        cardReaderRoamConnectionHandler.onRoamError();
    }

    @Override
    public void viewRoamDeviceOfList(List<Device> listDeviceName) {
        cardReaderRoamConnectionHandler.viewRoamDeviceOfList(listDeviceName);
    }

    public class RoamReaderStatusHandler implements DeviceStatusHandler {
        @Override
        public void onConnected() {
            statusConnect = true;
            connectionType = ConnectionType.CONNECTED;
            onRoamConnected();
        }

        @Override
        public void onDisconnected() {
            // The previous flag is captured before it is cleared, so a disconnect is reported only
            // after a real connection. A second disconnect, or a disconnect before any connect,
            // changes nothing visible and produces no callback.
            boolean statusConnectTemp = statusConnect;
            statusConnect = false;
            if (statusConnectTemp) {
                connectionType = ConnectionType.DISCONNECTED;
                onRoamDisconnected();
            }
        }

        @Override
        public void onError(String s) {
            statusConnect = false;
            // Clearing the saved device makes ControllerRoam750 search for devices on its next
            // connect instead of trying to reactivate this one.
            savedRP750Device = null;
            connectionType = ConnectionType.ERROR;
            onRoamError();
        }
    }
}
