/*
 * Translates host verification outcomes between the library's HostAnswerResult and the Aisino
 * HostResponse enum in both directions. Only COMPLETE and DECLINE have counterparts on either
 * side, so an unmatched value is handled differently per direction.
 */
package ru.fenvavo.cardreaderlib.readers.allreader.converter.components.verification.hostanswer;

import ru.fenvavo.aisino_common.enums.HostResponse;
import ru.fenvavo.cardreaderlib.Converter;
import ru.fenvavo.cardreaderlib.enums.HostAnswerResult;

public class HostAnswerConverterAisina implements Converter<HostAnswerResult, HostResponse> {
    @Override
    public HostResponse forward(HostAnswerResult from) {
        // Stays null for a null argument and for any result other than COMPLETE or DECLINE,
        // because this switch has no default branch.
        HostResponse to = null;
        if (from != null) {
            switch (from) {
                case COMPLETE:
                    to = HostResponse.ONLINE_APPROVE;
                    break;
                case DECLINE:
                    to = HostResponse.ONLINE_DENIAL;
                    break;
            }
        }
        return to;
    }

    @Override
    public HostAnswerResult backward(HostResponse to) {
        HostAnswerResult from;
        if (to == null) {
            from = null;
        } else {
            switch (to) {
                case ONLINE_APPROVE:
                    from = HostAnswerResult.COMPLETE;
                    break;
                case ONLINE_DENIAL:
                    from = HostAnswerResult.DECLINE;
                    break;
                // Any response besides ONLINE_APPROVE or ONLINE_DENIAL becomes UNKNOWN rather than
                // null, so only a null input gives a null result here.
                default:
                    from = HostAnswerResult.UNKNOWN;
                    break;
            }
        }
        return from;
    }
}
