package ru.fenvavo.mpos.service.hardware.printer.dto.data;

/**
 * Printer SDK the printer module is built for. NATIVE is the terminal's built-in printer.
 */
public enum PrinterType {
    ATOL,
    SHTRIH_M,
    STUB,
    NATIVE
}
