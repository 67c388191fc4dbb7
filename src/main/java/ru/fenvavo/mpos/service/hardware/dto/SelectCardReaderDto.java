package ru.fenvavo.mpos.service.hardware.dto;

import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.CardReaderConv;

/**
 * The device chosen from the list a reader offered, and the reader instance to use when none is
 * active.
 */
public class SelectCardReaderDto {

    private final String device;
    private final CardReaderConv cardReader;

    public SelectCardReaderDto(String device, CardReaderConv cardReader) {
        this.device = device;
        this.cardReader = cardReader;
    }

    public String getDevice() {
        return device;
    }

    public CardReaderConv getCardReader() {
        return cardReader;
    }
}
