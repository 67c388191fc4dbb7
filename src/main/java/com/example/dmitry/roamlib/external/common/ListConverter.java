/*
 * Lifts an element converter to lists. Each direction walks the source list in order, passes every
 * element to the wrapped converter and collects the results in a new ArrayList.
 */
package com.example.dmitry.roamlib.external.common;

import java.util.ArrayList;
import java.util.List;

public class ListConverter<From, To> implements Converter<List<From>, List<To>> {
    private Converter<From, To> converter;
    
    public ListConverter(Converter<From, To> converter) {
        this.converter = converter;
    }
    
    @Override
    public List<To> forward(List<From> froms) {
        List<To> tos;
    
        // A null list stays null rather than becoming empty, and an empty list gives a new empty
        // list.
        if (froms == null) {
            tos = null;
        } else {
            tos = new ArrayList<>();
            for (From anImmutableFrom : froms) {
                // The output keeps the source order and length, duplicates included, and an
                // element that converts to null is added as null.
                tos.add(converter.forward(anImmutableFrom));
            }
        }
        
        return tos;
    }
    
    @Override
    public List<From> backward(List<To> tos) {
        List<From> froms;
    
        if (tos == null) {
            froms = null;
        } else {
            froms = new ArrayList<>();
            for (To anImmutableTo : tos) {
                froms.add(converter.backward(anImmutableTo));
            }
        }
        
        return froms;
    }
}
