/*
 * Maps reader model constants between the reader-API DeviceType and the app's DeviceType, case by
 * case and by identical name, so G4x on one side yields G4x on the other. DeviceConverter uses it
 * for the device's type field. Both directions have the same shape: null in gives null out, a
 * listed constant gives the constant of the same name, and anything else falls through to the
 * default branch.
 */
package com.example.dmitry.roamlib.external.conversion.enums;

import com.example.dmitry.roamlib.external.common.Converter;
import com.roam.roamreaderunifiedapi.constants.DeviceType;

public class DeviceTypeConverter implements Converter<DeviceType, com.example.dmitry.roamlib.external.enums.DeviceType> {

    @Override
    public com.example.dmitry.roamlib.external.enums.DeviceType forward(DeviceType obj){
        // Checked first because a switch on a null enum throws NullPointerException.
        if(obj == null)
            return null;

        com.example.dmitry.roamlib.external.enums.DeviceType out = null;

        switch(obj){
            case G2x:
                out = com.example.dmitry.roamlib.external.enums.DeviceType.G2x;
                break;
            case G4x:
                out = com.example.dmitry.roamlib.external.enums.DeviceType.G4x;
                break;
            case RP100x:
                out = com.example.dmitry.roamlib.external.enums.DeviceType.RP100x;
                break;
            case RP170c:
                out = com.example.dmitry.roamlib.external.enums.DeviceType.RP170c;
                break;
            case RP350x:
                out = com.example.dmitry.roamlib.external.enums.DeviceType.RP350x;
                break;
            case RP450c:
                out = com.example.dmitry.roamlib.external.enums.DeviceType.RP450c;
                break;
            case RP750x:
                out = com.example.dmitry.roamlib.external.enums.DeviceType.RP750x;
                break;
            case UNKNOWN:
                out = com.example.dmitry.roamlib.external.enums.DeviceType.UNKNOWN;
                break;
            // A reader-API constant not listed above leaves out as null, so a caller can receive
            // null even for a non-null input.
            default:
                break;
        }

        return out;
    }

    @Override
    public DeviceType backward(com.example.dmitry.roamlib.external.enums.DeviceType obj){
        if(obj == null)
            return null;

        DeviceType out = null;

        // This case list must stay in step with the forward switch: a model added to only one side
        // comes back as null in that direction.
        switch(obj){
            case G2x:
                out = DeviceType.G2x;
                break;
            case G4x:
                out = DeviceType.G4x;
                break;
            case RP100x:
                out = DeviceType.RP100x;
                break;
            case RP170c:
                out = DeviceType.RP170c;
                break;
            case RP350x:
                out = DeviceType.RP350x;
                break;
            case RP450c:
                out = DeviceType.RP450c;
                break;
            case RP750x:
                out = DeviceType.RP750x;
                break;
            case UNKNOWN:
                out = DeviceType.UNKNOWN;
                break;
            default:
                break;
        }

        return out;
    }
}
