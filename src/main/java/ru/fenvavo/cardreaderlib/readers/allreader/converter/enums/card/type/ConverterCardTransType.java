/*
 * Two-way base converter whose forward and backward both return null unless a subclass overrides
 * them.
 */
package ru.fenvavo.cardreaderlib.readers.allreader.converter.enums.card.type;

public class ConverterCardTransType<From, To> {

    public To forward(From cardTransType) {
        return null;
    }

    public From backward(To cardTransType) {
        return null;
    }

}
