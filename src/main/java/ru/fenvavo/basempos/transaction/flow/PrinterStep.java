/*
 * The two printer registration steps that PrinterFragmentFactory maps to fragments.
 */
package ru.fenvavo.basempos.transaction.flow;

public enum PrinterStep {
    NO_PAIRED_PRINTER_FOUND, SHOW_CARD_PRINTERS_LIST;
}
