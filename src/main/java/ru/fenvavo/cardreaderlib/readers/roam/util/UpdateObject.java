/*
 * Merges reader parameter maps in place and fills in a default PAN sequence number.
 */
package ru.fenvavo.cardreaderlib.readers.roam.util;

import com.example.dmitry.roamlib.external.enums.Parameter;

import java.util.Map;
import java.util.Set;

public class UpdateObject {

    /**
     * Copies only non-null values from mapNew into mapOld, so a null value never erases an
     * existing entry. mapOld is changed and returned, and a null mapOld yields null.
     */
    public static Map<Parameter, Object> updateMapParameters(Map<Parameter, Object> mapOld, Map<Parameter, Object> mapNew){


        if(mapOld != null){
            if(mapNew != null){
                if(mapNew.size() != 0){
                    Set<Parameter> keysParameters = mapNew.keySet();
                    for(Parameter param : keysParameters){
                        if(mapNew.get(param) != null){
                            mapOld.put(param, mapNew.get(param));
                        }
                    }
                }
            }
        }
        return mapOld;
    }

    public static Map<Parameter, Object> editMapParameters(Map<Parameter, Object> map){
        if(map != null){
            if(map.size() > 0){
                // A missing, empty or "ff" value, in any letter case, becomes "00". An empty map
                // is left without the default.
                if(map.get(Parameter.PANSequenceNumber) == null || map.get(Parameter.PANSequenceNumber).toString().toLowerCase().equals("ff") || map.get(Parameter.PANSequenceNumber).toString().equals("")){
                    map.put(Parameter.PANSequenceNumber, "00");
                }
            }
        }
        return map;
    }
}
