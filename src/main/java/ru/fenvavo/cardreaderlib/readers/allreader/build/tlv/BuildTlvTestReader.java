package ru.fenvavo.cardreaderlib.readers.allreader.build.tlv;

import ru.fenvavo.cardreaderlib.parser.carddata.CardData;

public class BuildTlvTestReader extends BuildTlv {

    /**
     * Creates a TLV string based on the received data
     *
     * @param cardData
     * @return TLV string
     */
    public String createTlv(Object cardData) {
        CardData cardDataTest = (CardData) cardData;
        // The ready TLV is stored in the inherited field as well as returned, with no conversion.
        tlv = cardDataTest.getTlv();
        return tlv;
    }
}
