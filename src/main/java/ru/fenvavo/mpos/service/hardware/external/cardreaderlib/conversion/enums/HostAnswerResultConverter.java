/*
 * Maps the local HostAnswerResultConv onto the library's HostAnswerResult, one way only.
 */
package ru.fenvavo.mpos.service.hardware.external.cardreaderlib.conversion.enums;

import ru.fenvavo.cardreaderlib.enums.HostAnswerResult;
import ru.fenvavo.mpos.service.commons.Converter;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.HostAnswerResultConv;

public class HostAnswerResultConverter implements Converter<HostAnswerResultConv, HostAnswerResult> {

    @Override
    public HostAnswerResult convert(HostAnswerResultConv in) {
        if (in == null) {
            return null;
        } else {
            // DECLINE and COMPLETE map by name. Every other constant becomes UNKNOWN, while null
            // stays null, so the two cases stay distinct.
            switch (in) {
                case DECLINE:
                    return HostAnswerResult.DECLINE;
                case COMPLETE:
                    return HostAnswerResult.COMPLETE;
                default:
                    return HostAnswerResult.UNKNOWN;
            }
        }
    }
}
