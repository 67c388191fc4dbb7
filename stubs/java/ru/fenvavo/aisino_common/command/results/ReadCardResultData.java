/* Stand-in for the maker's Aisino reader library (not served): result of reading the card. */
package ru.fenvavo.aisino_common.command.results;

import ru.fenvavo.aisino_common.enums.CardInteractionType;
import ru.fenvavo.aisino_common.external.TrackDataExternal;

public class ReadCardResultData {

    private final CardInteractionType cardInteractionType;
    private final String ksn;
    private final TrackDataExternal trackData;
    private final boolean fallback;

    public ReadCardResultData(CardInteractionType cardInteractionType, String ksn, TrackDataExternal trackData, boolean fallback) {
        this.cardInteractionType = cardInteractionType;
        this.ksn = ksn;
        this.trackData = trackData;
        this.fallback = fallback;
    }

    public CardInteractionType getCardInteractionType() {
        return cardInteractionType;
    }

    public String getKsn() {
        return ksn;
    }

    public TrackDataExternal getTrackData() {
        return trackData;
    }

    public boolean isFallback() {
        return fallback;
    }
}
