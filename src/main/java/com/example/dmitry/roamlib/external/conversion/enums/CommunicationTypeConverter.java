/*
 * Translates a connection type between the imported reader-API enum and the app's own enum of the
 * same name, one constant at a time. forward goes from the reader-API side to the app side, and
 * backward goes the other way. Both switch on the input and return the constant with the same
 * name, so AudioJack on one side becomes AudioJack on the other. Neither method keeps any state.
 */
package com.example.dmitry.roamlib.external.conversion.enums;

import com.example.dmitry.roamlib.external.common.Converter;
import com.roam.roamreaderunifiedapi.constants.CommunicationType;

public class CommunicationTypeConverter implements Converter<CommunicationType, com.example.dmitry.roamlib.external.enums.CommunicationType> {

    @Override
    public com.example.dmitry.roamlib.external.enums.CommunicationType forward(CommunicationType obj){
        // A null input returns null before the switch, because a switch on a null enum would throw
        // NullPointerException.
        if(obj == null)
            return null;

        com.example.dmitry.roamlib.external.enums.CommunicationType out = null;

        switch(obj){
            case AudioJack:
                out = com.example.dmitry.roamlib.external.enums.CommunicationType.AudioJack;
                break;
            case Bluetooth:
                out = com.example.dmitry.roamlib.external.enums.CommunicationType.Bluetooth;
                break;
            case UNKNOWN:
                out = com.example.dmitry.roamlib.external.enums.CommunicationType.UNKNOWN;
                break;
            default:
                break;
        }

        return out;
    }

    @Override
    public CommunicationType backward(com.example.dmitry.roamlib.external.enums.CommunicationType obj){
        if(obj == null)
            return null;

        CommunicationType out = null;

        switch(obj){
            case AudioJack:
                out = CommunicationType.AudioJack;
                break;
            case Bluetooth:
                out = CommunicationType.Bluetooth;
                break;
            case UNKNOWN:
                out = CommunicationType.UNKNOWN;
                break;
            default:
                break;
        }

        return out;
    }
}
