/*
 * Converts a parameter map value by value, keeping every key and picking a converter for each key
 * from ParameterConverterFactory. forward and backward each build a new HashMap and leave the
 * input map unmodified. backward calls each converter's backward method where forward calls
 * forward.
 */
package com.example.dmitry.roamlib.external.conversion.enums;

import com.example.dmitry.roamlib.external.common.Converter;
import com.example.dmitry.roamlib.external.common.ParameterConverterFactory;
import com.example.dmitry.roamlib.external.enums.Parameter;

import java.util.HashMap;
import java.util.Map;

public class ParameterMapConverter implements Converter<Map<Parameter, Object>, Map<Parameter, Object>> {

    @Override
    public Map<Parameter, Object> forward(Map<Parameter, Object> objMap){
        Map<Parameter, Object> map = null;

        // A null map gives null, while an empty map gives a new empty map.
        if(objMap == null)
            return map;

        map = new HashMap<Parameter, Object>();

        Converter converter;
        for(Map.Entry<Parameter, Object> entry : objMap.entrySet()){
            // A new factory is created for each entry, and the raw Converter type passes the value
            // through as an unchecked Object.
            converter = (new ParameterConverterFactory()).getConverter(entry.getKey());
            if (converter != null){

                map.put(entry.getKey(), converter.forward(entry.getValue()));
            }
            else{
                // A key with no converter keeps its value as it is, so the result has the same key
                // set as the input.
                map.put(entry.getKey(), entry.getValue());
            }
        }

        return map;
    }

    @Override
    public Map<Parameter, Object> backward(Map<Parameter, Object> objMap){
        Map<Parameter, Object> map = null;

        if(objMap == null)
            return map;

        map = new HashMap<Parameter, Object>();

        Converter converter;
        for(Map.Entry<Parameter, Object> entry : objMap.entrySet()){
            converter = (new ParameterConverterFactory()).getConverter(entry.getKey());
            if (converter != null){

                map.put(entry.getKey(), converter.backward(entry.getValue()));
            }
            else{
                map.put(entry.getKey(), entry.getValue());
            }
        }

        return map;
    }
}
