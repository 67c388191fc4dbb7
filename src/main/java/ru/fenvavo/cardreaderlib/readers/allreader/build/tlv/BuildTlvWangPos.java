package ru.fenvavo.cardreaderlib.readers.allreader.build.tlv;

import ru.fenvavo.cardreaderlib.readers.wangpos.TransactionCardData;

public class BuildTlvWangPos extends BuildTlv {

    /**
     * Creates a TLV string based on the received data
     *
     * @param cardData
     * @return TLV string
     */
    public String createTlv(Object cardData) {
        TransactionCardData transactionCardData = (TransactionCardData) cardData;
        // The TLV is taken as given and also kept in the inherited field.
        tlv = transactionCardData.getTlv();
        return tlv;
    }
}
