/*
 * Maps a D200 card entry type onto the library's CardTransType: fallback counts as magnetic
 * stripe, both contactless kinds as contactless EMV, and any unlisted value becomes UNKNOWN.
 */
package ru.fenvavo.cardreaderlib.readers.host.d200;

import ru.fenvavo.cardreaderlib.enums.CardTransType;
import ru.fenvavo.util.d200lib.enums.CardEntryType;

public class D200CardTransTypeConverter {

    /**
     * The argument must not be null, because switching on a null enum throws NullPointerException.
     */
    public static CardTransType convert(CardEntryType in){
        CardTransType out;
        switch (in){
            case MAGNETIC_STRIPE:
            case FALLBACK:
                out = CardTransType.MAGNETIC_STRIPE;
                break;
            case CHIP:
                out = CardTransType.CONTACT_EMV;
                break;
            case CONTACTLESS_EMV:
            case CONTACTLESS_MS:
                out = CardTransType.CONTACTLESS_EMV;
                break;
            default:
                out = CardTransType.UNKNOWN;
                break;
        }
        return out;
    }
}
