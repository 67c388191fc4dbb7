/*
 * Picks a raw Converter for a Parameter: CardType gets a fresh CardTypeConverter on every call,
 * and every other value gets null.
 */
package com.example.dmitry.roamlib.external.common;

import com.example.dmitry.roamlib.external.conversion.enums.CardTypeConverter;
import com.example.dmitry.roamlib.external.enums.Parameter;

public class ParameterConverterFactory {
    public Converter getConverter(Parameter parameter) {
        Converter converter;
        
        // A null parameter makes this enum switch throw NullPointerException.
        switch (parameter) {
            case CardType:
                converter = new CardTypeConverter();
                break;
                
            default:
                converter = null;
                break;
        }
        
        return converter;
    }
}
