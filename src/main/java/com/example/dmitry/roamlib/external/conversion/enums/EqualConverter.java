/*
 * Identity converter: forward and backward both return the argument itself, unchanged and
 * uncopied, including null.
 */
package com.example.dmitry.roamlib.external.conversion.enums;

import com.example.dmitry.roamlib.external.common.Converter;

public class EqualConverter implements Converter<Object, Object> {

    @Override
    public Object forward(Object obj){
        return obj;
    }

    @Override
    public Object backward(Object obj){
        return obj;
    }
}
