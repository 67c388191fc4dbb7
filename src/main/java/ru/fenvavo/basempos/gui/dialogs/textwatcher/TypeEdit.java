/*
 * Edit kinds the refund watcher carries between callbacks, including its own write-back.
 */
package ru.fenvavo.basempos.gui.dialogs.textwatcher;

public enum TypeEdit {

    ENTER,
    ENTER_NULL,
    DELETE,
    CHANGE_PART_AMOUNT,
    ERROR_ENTER,
    UNKNOWN

}
