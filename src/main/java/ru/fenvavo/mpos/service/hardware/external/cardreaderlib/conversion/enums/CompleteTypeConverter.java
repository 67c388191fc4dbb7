/*
 * Converts completion types between the library's CompleteType (forward) and the local
 * CompleteTypeConv (backward). There is no UNKNOWN fallback: only ADVICE_REQUIRED and DECLINE are
 * matched, and every other value becomes COMPLETE. Null stays null in both directions.
 */
package ru.fenvavo.mpos.service.hardware.external.cardreaderlib.conversion.enums;

import ru.fenvavo.cardreaderlib.enums.CompleteType;
import ru.fenvavo.mpos.service.commons.ConverterDuo;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.CompleteTypeConv;

public class CompleteTypeConverter implements ConverterDuo<CompleteType, CompleteTypeConv> {

    @Override
    public CompleteTypeConv forward(CompleteType in) {
        if (in == null) {
            return null;
        } else {
            switch (in) {
                case ADVICE_REQUIRED:
                    return CompleteTypeConv.ADVICE_REQUIRED;
                case DECLINE:
                    return CompleteTypeConv.DECLINE;
                // COMPLETE and any unlisted constant land here, so an unexpected library value is
                // reported as a normal completion, not as an error.
                default:
                    return CompleteTypeConv.COMPLETE;
            }
        }
    }

    @Override
    public CompleteType backward(CompleteTypeConv in) {
        if (in == null) {
            return null;
        } else {
            switch (in) {
                case ADVICE_REQUIRED:
                    return CompleteType.ADVICE_REQUIRED;
                case DECLINE:
                    return CompleteType.DECLINE;
                // This fallback mirrors forward, so the three values ADVICE_REQUIRED, DECLINE and
                // COMPLETE each survive a round trip.
                default:
                    return CompleteType.COMPLETE;
            }

        }
    }
}
