/*
 * Lists the actions a Behavior can request: restart the transaction, or pick a reader, a reader
 * type or a printer.
 */
package ru.fenvavo.basempos.transaction.flow.instruction.base;

public enum BehaviorType {
    RESTART_TRANSACTION(),
    SELECT_READER(),
    SELECT_READER_TYPES(),
    SELECT_PRINTER()
}
