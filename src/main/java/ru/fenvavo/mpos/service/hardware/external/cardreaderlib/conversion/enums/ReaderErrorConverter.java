/*
 * Converts reader error codes between the local ReaderErrorConv (backward) and the library's
 * ReaderError (forward). Both directions match the same four names. Unlike the other converters
 * here, the fallback is null rather than an UNKNOWN constant.
 */
package ru.fenvavo.mpos.service.hardware.external.cardreaderlib.conversion.enums;

import ru.fenvavo.cardreaderlib.enums.ReaderError;
import ru.fenvavo.mpos.service.commons.ConverterDuo;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.ReaderErrorConv;

public class ReaderErrorConverter implements ConverterDuo<ReaderErrorConv, ReaderError> {

    @Override
    public ReaderError forward(ReaderErrorConv in) {
        // The null check is inverted here compared with backward, but the outcome is the same:
        // null input gives null.
        if (in != null) {
            switch (in) {
                case ACCEPT_CHIP_CARD:
                    return ReaderError.ACCEPT_CHIP_CARD;
                case EXP_DATE:
                    return ReaderError.EXP_DATE;
                case PAN_EQULSE:
                    return ReaderError.PAN_EQULSE;
                case MANDATORY_CHIP:
                    return ReaderError.MANDATORY_CHIP;
                // An unlisted error returns null, the same as a null input, so a caller cannot
                // tell "no error given" from "error not mapped" and must be ready for null.
                default:
                    return null;
            }
        } else {
            return null;
        }

    }

    @Override
    public ReaderErrorConv backward(ReaderError in) {
        if (in == null) {
            return null;
        }
        switch (in) {
            case ACCEPT_CHIP_CARD:
                return ReaderErrorConv.ACCEPT_CHIP_CARD;
            case EXP_DATE:
                return ReaderErrorConv.EXP_DATE;
            case PAN_EQULSE:
                return ReaderErrorConv.PAN_EQULSE;
            case MANDATORY_CHIP:
                return ReaderErrorConv.MANDATORY_CHIP;
            // As in forward, unmapped library errors collapse to null, so any round trip keeps
            // only the four listed codes.
            default:
                return null;
        }

    }
}
