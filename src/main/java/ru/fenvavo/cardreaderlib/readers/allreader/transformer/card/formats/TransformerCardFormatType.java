/*
 * Base transformer whose transform maps every input, null included, to CardTransType.UNKNOWN;
 * subclasses override it.
 */
package ru.fenvavo.cardreaderlib.readers.allreader.transformer.card.formats;

import ru.fenvavo.cardreaderlib.enums.CardTransType;

public class TransformerCardFormatType{
    public CardTransType transform(Object transType){
        return CardTransType.UNKNOWN;
    }
}
