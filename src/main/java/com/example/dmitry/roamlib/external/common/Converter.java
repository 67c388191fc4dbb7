/*
 * Declares a two-way mapping between two types: forward goes one way and backward goes the other.
 */
package com.example.dmitry.roamlib.external.common;

public interface Converter<From, To> {
    To forward(From from);
    
    From backward(To to);
}
