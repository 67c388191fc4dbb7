/* Stand-in for the maker's Spire reader library (not served): what the terminal must do after a chip transaction ends. */
package ru.fenvavo.util.spirelib.data.icc.enums;

public enum SpireCompletionAction {
    NO_REQUIRES,
    ADVICE_REQUIRED,
    CAPTURE_REQUIRED,
    REVERSAL_REQUIRED,
    REVERSAL_AND_CAPTURE_REQUIRED,
    UNKNOWN
}
