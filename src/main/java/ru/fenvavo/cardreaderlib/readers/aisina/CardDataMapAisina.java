/*
 * Holds the data from one Aisino card read: the transaction type, the encrypted track, ksn, PIN
 * block and a map of EMV tags to values. Fields are filled through setters and read back
 * unchanged.
 */
package ru.fenvavo.cardreaderlib.readers.aisina;

import java.util.Map;

import ru.fenvavo.aisino_common.external.TrackDataExternal;
import ru.fenvavo.cardreaderlib.enums.CardTransType;
import ru.fenvavo.utils.emv.taglib.BaseEmvTag;

public class CardDataMapAisina {
    private CardTransType cardTransType;
    private String trackData;
    private String ksn;
    private String pinBlock;
    private Map<BaseEmvTag, String> map;

    public CardTransType getCardTransType() {
        return cardTransType;
    }

    public void setCardTransType(CardTransType cardTransType) {
        this.cardTransType = cardTransType;
    }

    public void setKsn(String ksn) {
        this.ksn = ksn;
    }

    public String getPinBlock() {
        return pinBlock;
    }

    public void setPinBlock(String pinBlock) {
        this.pinBlock = pinBlock;
    }

    public String getKsn() {
        return ksn;
    }

    public String getTrackData() {
        return trackData;
    }

    /**
     * Keeps only the encrypted track string from the argument; a null argument throws
     * NullPointerException.
     */
    public void setTrackData(TrackDataExternal trackData) {
        this.trackData = trackData.getEncryptedTrack();
    }

    public Map<BaseEmvTag, String> getMap() {
        return map;
    }

    public void setMap(Map<BaseEmvTag, String> map) {
        this.map = map;
    }
}
