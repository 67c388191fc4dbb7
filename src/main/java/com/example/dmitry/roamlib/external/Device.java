/*
 * Describes a discovered reader by type, communication channel, display name and identifier, and
 * prints them as a two-line summary.
 */
package com.example.dmitry.roamlib.external;

import com.example.dmitry.roamlib.external.enums.CommunicationType;
import com.example.dmitry.roamlib.external.enums.DeviceType;

public class Device {

    private String name;
    /**
     * The AudioJack initializer is always overwritten by the constructor argument, which may be
     * null. With no setter, the channel is fixed after construction.
     */
    private CommunicationType connectionType = CommunicationType.AudioJack;
    private String identifier;
    private DeviceType deviceType;

    public Device(DeviceType deviceType,
                  CommunicationType connectionType,
                  String name,
                  String identifier) {

        this.deviceType = deviceType;
        this.connectionType = connectionType;
        this.name = name;
        this.identifier = identifier;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public CommunicationType getConnectionType() {
        return connectionType;
    }

    public String getIdentifier() {
        return identifier;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    @Override
    public String toString() {
        // Output has the form "type: name", a newline, "(identifier) channel", and a trailing
        // newline.
        return getDeviceType() + ": " + getName()
                + "\n"
                + "(" + getIdentifier() + ") " + getConnectionType()
                + "\n";
    }

    public DeviceType getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(DeviceType mDeviceType) {
        this.deviceType = mDeviceType;
    }
}
