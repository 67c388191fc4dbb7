/*
 * Does the same mapping as the D200 converter, but for the ICMP library's CardEntryType: fallback
 * counts as magnetic stripe, both contactless kinds as contactless EMV, and unlisted values as
 * UNKNOWN.
 */
package ru.fenvavo.cardreaderlib.readers.host.icmp;

import m4bank.ru.icmplibrary.operation.enums.CardEntryType;

import ru.fenvavo.cardreaderlib.enums.CardTransType;

public class IcmpCardTransTypeConverter {

    public static CardTransType convert(CardEntryType in){
        // A null entry type yields null rather than UNKNOWN, so callers must handle both results.
        if(in == null){
            return null;
        }
        CardTransType out;

        switch (in) {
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
