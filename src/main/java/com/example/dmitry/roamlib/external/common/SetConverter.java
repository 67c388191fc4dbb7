/*
 * Lifts an element converter to sets, converting each member in the source set's iteration order
 * into a new HashSet; a null set gives null.
 */
package com.example.dmitry.roamlib.external.common;

import java.util.HashSet;
import java.util.Set;

public class SetConverter<From, To> implements Converter<Set<From>, Set<To>> {
    private Converter<From, To> converter;
    
    public SetConverter(Converter<From, To> converter) {
        this.converter = converter;
    }
    
    @Override
    public Set<To> forward(Set<From> froms) {
        Set<To> tos;
    
        if (froms == null) {
            tos = null;
        } else {
            tos = new HashSet<>();
            for (From anImmutableFrom : froms) {
                // Members that convert to equal values merge, so converting {a, b, c} where a and
                // b both map to x yields {x, c}, which has two members.
                tos.add(converter.forward(anImmutableFrom));
            }
        }
        
        return tos;
    }
    
    @Override
    public Set<From> backward(Set<To> tos) {
        Set<From> froms;
    
        if (tos == null) {
            froms = null;
        } else {
            froms = new HashSet<>();
            for (To anImmutableTo : tos) {
                froms.add(converter.backward(anImmutableTo));
            }
        }
        
        return froms;
    }
}
