/*
 * Turns the application's receipt information into the printer library's check data through that
 * library's builder. It copies the check number, document number, date and time, INN and pd value.
 */
package ru.fenvavo.mpos.service.hardware.printer.conversion.aisino;

import ru.fenvavo.aisinoprinterlib.dto.InformationCheckData;
import ru.fenvavo.mpos.service.commons.Converter;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.PrinterInformationCheck;

public class InternalPrinterInformationCheckConverterAisino implements Converter<PrinterInformationCheck, InformationCheckData> {

    @Override
    public InformationCheckData convert(PrinterInformationCheck printerInformationCheck) {
        InformationCheckData data = null;
        // Null input gives null output, which the fiscal input converter checks before setting
        // information check data.
        if (printerInformationCheck == null) {
            data = null;
        } else {
            // The source's name field is not copied, so the fixed name added by the external
            // converter does not reach the library object.
            InformationCheckData.Builder builder = new InformationCheckData.Builder()
                    .setCheckNumber(printerInformationCheck.getCheckNumber())
                    .setDocNumber(printerInformationCheck.getDocNumber())
                    .setDateAndTime(printerInformationCheck.getDateAndTime())
                    .setInn(printerInformationCheck.getInn())
                    .setPd(printerInformationCheck.getPd());
            data = builder.build();
        }
        return data;
    }
}
