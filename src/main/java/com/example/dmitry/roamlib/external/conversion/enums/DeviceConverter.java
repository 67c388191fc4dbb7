/*
 * Converts a whole device record between the reader-API Device and the app's Device. The type and
 * connection fields are handed to DeviceTypeConverter and CommunicationTypeConverter, and the name
 * and identifier pass through unchanged. Null maps to null in both directions.
 */
package com.example.dmitry.roamlib.external.conversion.enums;

import com.example.dmitry.roamlib.external.common.Converter;
import com.roam.roamreaderunifiedapi.data.Device;

public class DeviceConverter implements Converter<Device, com.example.dmitry.roamlib.external.Device> {

    @Override
    public com.example.dmitry.roamlib.external.Device forward(Device obj){
        if(obj == null)
            return null;

        // New converters are built on every call; they hold no fields, so each call costs only an
        // allocation.
        return new com.example.dmitry.roamlib.external.Device(
                (new DeviceTypeConverter()).forward(obj.getDeviceType()),
                (new CommunicationTypeConverter()).forward(obj.getConnectionType()),
                obj.getName(),
                obj.getIdentifier()
        );
    }

    @Override
    public Device backward(com.example.dmitry.roamlib.external.Device obj){
        if(obj == null)
            return null;

        return new Device(
                (new DeviceTypeConverter()).backward(obj.getDeviceType()),
                (new CommunicationTypeConverter()).backward(obj.getConnectionType()),
                obj.getName(),
                obj.getIdentifier()
        );
    }
}
