package ru.fenvavo.mpos.service.hardware.printer.dto.data;

/**
 * Series of the external fiscal printer chosen when a printer is registered.
 */
public enum PrinterSeries {
    OLD_PRINTER,
    NEW_PRINTER,
    NEW_ATOL_PRINTER_15F
}
