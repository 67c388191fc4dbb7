/*
 * Mutable holder for a single card reader; the volatile field makes a reader set on one thread
 * visible to other threads calling getCardReader.
 */
package ru.fenvavo.mpos.service.transactions.dto;

import ru.fenvavo.mpos.service.commons.data.DataTransferObject;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.CardReaderConv;

public class EnterServiceMenuDto extends DataTransferObject {

    private volatile CardReaderConv cardReader;

    public CardReaderConv getCardReader() {
        return cardReader;
    }

    public void setCardReader(CardReaderConv cardReader) {
        this.cardReader = cardReader;
    }
}
