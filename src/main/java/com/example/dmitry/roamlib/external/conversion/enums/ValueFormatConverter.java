/*
 * Translates a value-format tag between the reader-API ValueFormat and the app's ValueFormat. Each
 * direction is a single switch that picks the constant of the same name on the other side, so
 * COMPRESSED_NUMERIC becomes COMPRESSED_NUMERIC. There is no UNKNOWN case here, unlike the device
 * and response-type converters. The class has no fields, so one instance can be reused or a new
 * one created for each call.
 */
package com.example.dmitry.roamlib.external.conversion.enums;

import com.example.dmitry.roamlib.external.common.Converter;
import com.roam.roamreaderunifiedapi.constants.ValueFormat;

public class ValueFormatConverter implements Converter<ValueFormat, com.example.dmitry.roamlib.external.enums.ValueFormat> {

    @Override
    public com.example.dmitry.roamlib.external.enums.ValueFormat forward(ValueFormat obj){
        // Checks for null first, because switching on a null enum reference throws
        // NullPointerException.
        if(obj == null)
            return null;

        // Holds the match; it stays null if no case below applies.
        com.example.dmitry.roamlib.external.enums.ValueFormat out = null;

        switch(obj){
            case BINARY:
                out = com.example.dmitry.roamlib.external.enums.ValueFormat.BINARY;
                break;
            case BOOLEAN:
                out = com.example.dmitry.roamlib.external.enums.ValueFormat.BOOLEAN;
                break;
            case NUMERIC:
                out = com.example.dmitry.roamlib.external.enums.ValueFormat.NUMERIC;
                break;
            case ALPHABETIC:
                out = com.example.dmitry.roamlib.external.enums.ValueFormat.ALPHABETIC;
                break;
            case ENUMERATION:
                out = com.example.dmitry.roamlib.external.enums.ValueFormat.ENUMERATION;
                break;
            case ALPHANUMERIC:
                out = com.example.dmitry.roamlib.external.enums.ValueFormat.ALPHANUMERIC;
                break;
            case COMPRESSED_NUMERIC:
                out = com.example.dmitry.roamlib.external.enums.ValueFormat.COMPRESSED_NUMERIC;
                break;
            case ALPHANUMERIC_SPECIALCHARACTERS:
                out = com.example.dmitry.roamlib.external.enums.ValueFormat.ALPHANUMERIC_SPECIALCHARACTERS;
                break;
            case FORMAT_DEFINED_BY_PAYMENT_SYSTEMS:
                out = com.example.dmitry.roamlib.external.enums.ValueFormat.FORMAT_DEFINED_BY_PAYMENT_SYSTEMS;
                break;
            // A reader-API format missing from the case list ends up here, and the method returns
            // null rather than throwing.
            default:
                break;
        }

        return out;
    }

    @Override
    public ValueFormat backward(com.example.dmitry.roamlib.external.enums.ValueFormat obj){
        if(obj == null)
            return null;

        ValueFormat out = null;

        // Mirrors the forward switch name for name, so a listed format converted forward and then
        // backward returns the constant it started from.
        switch(obj){
            case BINARY:
                out = ValueFormat.BINARY;
                break;
            case BOOLEAN:
                out = ValueFormat.BOOLEAN;
                break;
            case NUMERIC:
                out = ValueFormat.NUMERIC;
                break;
            case ALPHABETIC:
                out = ValueFormat.ALPHABETIC;
                break;
            case ENUMERATION:
                out = ValueFormat.ENUMERATION;
                break;
            case ALPHANUMERIC:
                out = ValueFormat.ALPHANUMERIC;
                break;
            case COMPRESSED_NUMERIC:
                out = ValueFormat.COMPRESSED_NUMERIC;
                break;
            case ALPHANUMERIC_SPECIALCHARACTERS:
                out = ValueFormat.ALPHANUMERIC_SPECIALCHARACTERS;
                break;
            case FORMAT_DEFINED_BY_PAYMENT_SYSTEMS:
                out = ValueFormat.FORMAT_DEFINED_BY_PAYMENT_SYSTEMS;
                break;
            // An app-side format with no case here is returned as null.
            default:
                break;
        }

        return out;
    }
}
