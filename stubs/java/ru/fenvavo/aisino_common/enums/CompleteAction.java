/* Stand-in for the maker's Aisino reader library (not served): what the terminal must do after a transaction ends. */
package ru.fenvavo.aisino_common.enums;

public enum CompleteAction {
    NO_REQUIRES,
    ADVICE,
    REVERSAL,
    UNKNOWN
}
