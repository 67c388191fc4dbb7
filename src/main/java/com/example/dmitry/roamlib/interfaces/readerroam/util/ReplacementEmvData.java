/*
 * Edits a parameter map in place and returns the same map, removing PANSequenceNumber when its
 * text is "ff".
 */
package com.example.dmitry.roamlib.interfaces.readerroam.util;

import com.roam.roamreaderunifiedapi.constants.Parameter;

import java.util.Map;

public class ReplacementEmvData {

    // removes the PANSequenceNumber tag when it holds the value "ff"
    public static Map<Parameter, Object> editMapParameters(Map<Parameter, Object> mapData) {

        if (mapData != null && mapData.size() > 0) {
            // The value is lowercased before comparing, so "FF" is also removed. A null or empty
            // map is returned unchanged.
            if (mapData.get(Parameter.PANSequenceNumber) != null && mapData.get(Parameter.PANSequenceNumber).toString().toLowerCase().equals("ff")) {
                mapData.remove(Parameter.PANSequenceNumber);
            }
        }
        return mapData;
    }
}
