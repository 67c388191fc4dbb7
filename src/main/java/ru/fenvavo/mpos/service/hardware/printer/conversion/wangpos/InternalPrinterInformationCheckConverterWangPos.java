/*
 * Copies the application's check record into the WangPos library's check data through its builder:
 * check and document numbers, date and time, INN and PD field.
 */
package ru.fenvavo.mpos.service.hardware.printer.conversion.wangpos;

import ru.fenvavo.mpos.service.commons.Converter;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.PrinterInformationCheck;
import ru.fenvavo.wangposprinterlibrary.dto.InformationCheckData;

public class InternalPrinterInformationCheckConverterWangPos
        implements Converter<PrinterInformationCheck, InformationCheckData> {

    @Override
    public InformationCheckData convert(PrinterInformationCheck printerInformationCheck) {

    	// Null gives null here, while the external converter returns an unset record; the name is
    	// not carried over, so a round trip replaces it with the fixed service name.
    	return printerInformationCheck == null ? null : new InformationCheckData.Builder()
           .setCheckNumber(printerInformationCheck.getCheckNumber())
		   .setDocNumber(printerInformationCheck.getDocNumber())
		   .setDateAndTime(printerInformationCheck.getDateAndTime())
		   .setInn(printerInformationCheck.getInn())
		   .setPd(printerInformationCheck.getPd())
		   .build();
    }
}
