/*
 * Marks which position of the amount the next keystroke edits.
 */
package ru.fenvavo.basempos.gui.dialogs.textwatcher;

public enum PartAmount {

    FIRST,
    SECOND,
    SECOND_TWO,
    SECOND_COMPLETED,
    UNKNOWN

}
