/*
 * Maps the WangPos printer library's operation type onto the application's fiscal operation type
 * by matching same-named constants, the reverse of InternalOperationTypeConverterWangPos.
 */
package ru.fenvavo.mpos.service.hardware.printer.conversion.wangpos;

import ru.fenvavo.mpos.service.commons.Converter;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.FiscalPrinterOperationType;
import ru.fenvavo.wangposprinterlibrary.enums.PrinterOperationType;

public class ExternalOperationTypeConverterWangPos implements Converter<PrinterOperationType, FiscalPrinterOperationType> {

	@Override
	public FiscalPrinterOperationType convert(PrinterOperationType printerOperationType) {
		FiscalPrinterOperationType fiscalPrinterOperationType = null;
		// The argument must not be null, because a switch on a null enum throws
		// NullPointerException before any case is tried.
		switch (printerOperationType) {
		case PAYMENT:
			fiscalPrinterOperationType = FiscalPrinterOperationType.PAYMENT;
			break;
		case REFUND:
			fiscalPrinterOperationType = FiscalPrinterOperationType.REFUND;
			break;
		case REVERSAL:
			fiscalPrinterOperationType = FiscalPrinterOperationType.REVERSAL;
			break;
		// Any other library constant leaves the result null.
		default:
			break;
		}
		return fiscalPrinterOperationType;
	}
}
