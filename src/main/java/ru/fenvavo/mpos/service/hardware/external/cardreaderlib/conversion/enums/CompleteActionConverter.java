/*
 * Maps the reader library's CompleteAction onto the local CompleteActionConv, in that one
 * direction only. The mapping matches constants by name, passes null through, and falls back to
 * UNKNOWN for anything unlisted.
 */
package ru.fenvavo.mpos.service.hardware.external.cardreaderlib.conversion.enums;

import ru.fenvavo.cardreaderlib.enums.CompleteAction;
import ru.fenvavo.mpos.service.commons.Converter;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.CompleteActionConv;

public class CompleteActionConverter implements Converter<CompleteAction, CompleteActionConv> {

    @Override
    public CompleteActionConv convert(CompleteAction in) {
        if (in == null) {
            return null;
        } else {
            // Each of the five listed actions maps to the local constant of the same name, for
            // example REVERSAL_REQUIRED to REVERSAL_REQUIRED.
            switch (in) {
                case REVERSAL_AND_CAPTURE_REQUIRED:
                    return CompleteActionConv.REVERSAL_AND_CAPTURE_REQUIRED;
                case NO_REQUIRES:
                    return CompleteActionConv.NO_REQUIRES;
                case REVERSAL_REQUIRED:
                    return CompleteActionConv.REVERSAL_REQUIRED;
                case CAPTURE_REQUIRED:
                    return CompleteActionConv.CAPTURE_REQUIRED;
                case ADVICE_REQUIRED:
                    return CompleteActionConv.ADVICE_REQUIRED;
                // A library constant with no case here, including any added later, becomes UNKNOWN
                // rather than throwing.
                default:
                    return CompleteActionConv.UNKNOWN;
            }

        }
    }
}
