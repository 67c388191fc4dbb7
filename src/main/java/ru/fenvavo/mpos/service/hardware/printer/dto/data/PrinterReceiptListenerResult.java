/*
 * Lists the outcomes a printer receipt listener can report. The values carry no codes, so only the
 * constant itself distinguishes one from another.
 */
package ru.fenvavo.mpos.service.hardware.printer.dto.data;

public enum PrinterReceiptListenerResult {
    UNKNOWN,
    ADD_PRINTER,
    VIEW_LIST_OF_PRINTERS,
    EMPTY_PRINTERS,
    REPORT_Z,
    COMPLETE_PRINTING,
    ERROR_PRINTING,
    REPORT_ALREADY_CLOSED,
    SERVER_COMPLETE_PRINTING

}
