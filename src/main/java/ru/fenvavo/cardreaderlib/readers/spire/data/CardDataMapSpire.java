package ru.fenvavo.cardreaderlib.readers.spire.data;

import java.util.Map;

import ru.fenvavo.cardreaderlib.enums.CardTransType;
import ru.fenvavo.utils.emv.taglib.BaseEmvTag;

/**
 * The EMV tags a Spire reader reported, with the way the card was read.
 */
public class CardDataMapSpire {

    private Map<BaseEmvTag, String> map;
    private CardTransType cardTransType;

    public Map<BaseEmvTag, String> getMap() {
        return map;
    }

    public void setMap(Map<BaseEmvTag, String> map) {
        this.map = map;
    }

    public CardTransType getCardTransType() {
        return cardTransType;
    }

    public void setCardTransType(CardTransType cardTransType) {
        this.cardTransType = cardTransType;
    }
}
