/*
 * Maps the application's fiscal operation type to the WangPos library's operation type by matching
 * constants by name, the inverse of ExternalOperationTypeConverterWangPos.
 */
package ru.fenvavo.mpos.service.hardware.printer.conversion.wangpos;

import ru.fenvavo.mpos.service.commons.Converter;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.FiscalPrinterOperationType;
import ru.fenvavo.wangposprinterlibrary.enums.PrinterOperationType;

public class InternalOperationTypeConverterWangPos
		implements Converter<FiscalPrinterOperationType, PrinterOperationType> {

	@Override
	public PrinterOperationType convert(FiscalPrinterOperationType fiscalPrinterOperationType) {
		PrinterOperationType type = null;
		// Null input skips the switch and returns null instead of throwing.
		if (fiscalPrinterOperationType != null) {
			switch (fiscalPrinterOperationType) {
			case PAYMENT:
				type = PrinterOperationType.PAYMENT;
				break;
			case REFUND:
				type = PrinterOperationType.REFUND;
				break;
			case REVERSAL:
				type = PrinterOperationType.REVERSAL;
				break;
			// Any other constant also yields null.
			default:
				break;
			}
		}
		return type;
	}
}
