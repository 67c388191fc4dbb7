/*
 * Maps completion actions between the Aisino enum and the library enum in both directions. The
 * Aisino side has fewer distinct actions, so the backward direction folds several library values
 * together, and converting there and back does not always return the starting value. Guava's
 * Converter passes null through without calling these methods.
 */
package ru.fenvavo.cardreaderlib.readers.allreader.converter.completion;

import com.google.common.base.Converter;

import ru.fenvavo.aisino_common.enums.CompleteAction;

public class ConverterCompletionActionAisino extends Converter<CompleteAction, ru.fenvavo.cardreaderlib.enums.CompleteAction> {
    @Override
    protected ru.fenvavo.cardreaderlib.enums.CompleteAction doForward(CompleteAction completionAction) {
        final ru.fenvavo.cardreaderlib.enums.CompleteAction action;
        switch (completionAction) {
            case NO_REQUIRES:
                action = ru.fenvavo.cardreaderlib.enums.CompleteAction.NO_REQUIRES;
                break;
            case ADVICE:
                action = ru.fenvavo.cardreaderlib.enums.CompleteAction.ADVICE_REQUIRED;
                break;
            case REVERSAL:
                action = ru.fenvavo.cardreaderlib.enums.CompleteAction.REVERSAL_REQUIRED;
                break;
            // Any Aisino value other than the three named above becomes UNKNOWN; for example,
            // Aisino UNKNOWN maps to library UNKNOWN.
            default:
                action = ru.fenvavo.cardreaderlib.enums.CompleteAction.UNKNOWN;
        }
        return action;
    }

    @Override
    protected CompleteAction doBackward(ru.fenvavo.cardreaderlib.enums.CompleteAction completeAction) {
        final CompleteAction action;
        switch (completeAction) {
            case NO_REQUIRES:
                action = CompleteAction.NO_REQUIRES;
                break;
            case ADVICE_REQUIRED:
                action = CompleteAction.ADVICE;
                break;
            case REVERSAL_REQUIRED:
                action = CompleteAction.REVERSAL;
                break;
            // The Aisino enum has no combined action, so this becomes REVERSAL. Converting forward
            // again then gives REVERSAL_REQUIRED, and the capture part is dropped.
            case REVERSAL_AND_CAPTURE_REQUIRED:
                action = CompleteAction.REVERSAL;
                break;
            // Aisino has no capture-only action, so CAPTURE_REQUIRED ends up as UNKNOWN together
            // with UNKNOWN itself and any value added later.
            case CAPTURE_REQUIRED:
            case UNKNOWN:
            default:
                action = CompleteAction.UNKNOWN;
        }
        return action;
    }
}
