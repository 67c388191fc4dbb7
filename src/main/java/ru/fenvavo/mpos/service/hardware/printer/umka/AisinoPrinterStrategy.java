/*
 * Common base type for the strategies the factory can return.
 */
package ru.fenvavo.mpos.service.hardware.printer.umka;

import ru.fenvavo.mpos.service.hardware.printer.FiscalPrinterModule;

public abstract class AisinoPrinterStrategy implements FiscalPrinterModule {
}
