/*
 * Maps completion actions between the Spire enum and the library enum in both directions. Five
 * values match by name, one to one, so converting there and back keeps them unchanged. Every other
 * value collapses to UNKNOWN on either side.
 */
package ru.fenvavo.cardreaderlib.readers.allreader.converter.completion;

import com.google.common.base.Converter;

import ru.fenvavo.cardreaderlib.enums.CompleteAction;
import ru.fenvavo.util.spirelib.data.icc.enums.SpireCompletionAction;

public class ConverterCompletionActionSpire extends Converter<SpireCompletionAction, CompleteAction> {

	/**
	 * The forward switch mirrors the backward one value for value, which keeps round trips
	 * lossless for the five named actions.
	 */
	@Override
	protected CompleteAction doForward(SpireCompletionAction completionAction) {
		final CompleteAction action;
		switch (completionAction) {
			case NO_REQUIRES:
				action = CompleteAction.NO_REQUIRES;
				break;
			case ADVICE_REQUIRED:
				action = CompleteAction.ADVICE_REQUIRED;
				break;
			case CAPTURE_REQUIRED:
				action = CompleteAction.CAPTURE_REQUIRED;
				break;
			case REVERSAL_REQUIRED:
				action = CompleteAction.REVERSAL_REQUIRED;
				break;
			case REVERSAL_AND_CAPTURE_REQUIRED:
				action = CompleteAction.REVERSAL_AND_CAPTURE_REQUIRED;
				break;
			// Spire values not named above, including UNKNOWN, become library UNKNOWN.
			default:
				action = CompleteAction.UNKNOWN;
		}
		return action;
	}

	@Override
	protected SpireCompletionAction doBackward(CompleteAction completeAction) {
		final SpireCompletionAction action;
		switch (completeAction) {
			case NO_REQUIRES:
				action = SpireCompletionAction.NO_REQUIRES;
				break;
			case ADVICE_REQUIRED:
				action = SpireCompletionAction.ADVICE_REQUIRED;
				break;
			case CAPTURE_REQUIRED:
				action = SpireCompletionAction.CAPTURE_REQUIRED;
				break;
			case REVERSAL_REQUIRED:
				action = SpireCompletionAction.REVERSAL_REQUIRED;
				break;
			case REVERSAL_AND_CAPTURE_REQUIRED:
				action = SpireCompletionAction.REVERSAL_AND_CAPTURE_REQUIRED;
				break;
			// UNKNOWN shares the default branch, so any library value added later will also come
			// out as Spire UNKNOWN.
			case UNKNOWN:
			default:
				action = SpireCompletionAction.UNKNOWN;
		}
		return action;
	}
}
