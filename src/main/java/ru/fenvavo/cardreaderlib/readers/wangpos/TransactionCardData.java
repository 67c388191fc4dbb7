/*
 * Mutable holder for the card data gathered for one transaction: TLV data, track data, PIN block,
 * PIN bypass flag and card type, each read and written independently.
 */
package ru.fenvavo.cardreaderlib.readers.wangpos;

import ru.fenvavo.cardreaderlib.enums.CardTransType;

/**
 * Данные карты для транзакции
 */
public class TransactionCardData {
    private String tlv = null;
    private String track = null;
    /** PIN-блок */
    private String pinBlock = null;

    /**
     * Stays false until it is set explicitly.
     */
    private boolean pinByPass = false;
    /**
     * Starts as UNKNOWN rather than null, so getCardType returns null only if null is set
     * explicitly.
     */
    private CardTransType cardType = CardTransType.UNKNOWN;

    public String getTlv() {
        return tlv;
    }

    public void setTlv(String tlv) {
        this.tlv = tlv;
    }

    public String getTrack() {
        return track;
    }

    public void setTrack(String track) {
        this.track = track;
    }

    public String getPinBlock() {
        return pinBlock;
    }

    public void setPinBlock(String pinBlock) {
        this.pinBlock = pinBlock;
    }

    public boolean isPinByPass() {
        return pinByPass;
    }

    public void setPinByPass(boolean pinByPass) {
        this.pinByPass = pinByPass;
    }

    public CardTransType getCardType() {
        return cardType;
    }

    public void setCardType(CardTransType cardType) {
        this.cardType = cardType;
    }
}
