/*
 * Converts a map's keys through the wrapped converter and passes each value object through
 * unchanged, in either direction. Both directions return null for a null map and otherwise build a
 * new HashMap.
 */
package com.example.dmitry.roamlib.external.common;

import java.util.HashMap;
import java.util.Map;

public class SameValueTypeMapConverter<From, To> implements MapConverter<From, To, Object, Object> {
    private Converter<From, To> converter;
    
    public SameValueTypeMapConverter(Converter<From, To> converter) {
        this.converter = converter;
    }
    
    @Override
    public Map<To, Object> forward(Map<From, Object> parameterObjectMap) {
        Map<To, Object> sdkObjectMap;
    
        if (parameterObjectMap == null) {
            sdkObjectMap = null;
        } else {
            sdkObjectMap = new HashMap<>();
            for (Map.Entry<From, Object> anImmutableParameterObjectMapEntry : parameterObjectMap.entrySet()) {
                // If two source keys convert to equal keys, the entry visited later in the entry
                // set's iteration replaces the earlier one, so the result can have fewer entries
                // than the source.
                sdkObjectMap.put(converter.forward(anImmutableParameterObjectMapEntry.getKey()), anImmutableParameterObjectMapEntry.getValue());
            }
        }
        
        return sdkObjectMap;
    }
    
    @Override
    public Map<From, Object> backward(Map<To, Object> toObjectMap) {
        Map<From, Object> parameterObjectMap;
    
        if (toObjectMap == null) {
            parameterObjectMap = null;
        } else {
            parameterObjectMap = new HashMap<>();
            for (Map.Entry<To, Object> anImmutableToObjectMapEntry : toObjectMap.entrySet()) {
                // The same collapsing rule applies as in forward: for example, three entries whose
                // keys map to A, A and B give a map with two entries.
                parameterObjectMap.put(converter.backward(anImmutableToObjectMapEntry.getKey()), anImmutableToObjectMapEntry.getValue());
            }
        }
        
        return parameterObjectMap;
    }
}
