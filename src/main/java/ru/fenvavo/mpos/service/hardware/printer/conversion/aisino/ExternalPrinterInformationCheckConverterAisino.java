/*
 * Builds the application's receipt information object from the printer library's check data. It
 * copies the check number, document number, date and time, INN and pd value, and adds a fixed item
 * name.
 */
package ru.fenvavo.mpos.service.hardware.printer.conversion.aisino;

import ru.fenvavo.aisinoprinterlib.dto.InformationCheckData;
import ru.fenvavo.mpos.service.commons.Converter;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.PrinterInformationCheck;

public class ExternalPrinterInformationCheckConverterAisino implements Converter<InformationCheckData, PrinterInformationCheck> {

    /**
     * Fixed name set on every result built from a non-null input.
     */
    private final String name = "Услуга";

    @Override
    public PrinterInformationCheck convert(InformationCheckData informationCheckData) {
        PrinterInformationCheck.Builder builder = new PrinterInformationCheck.Builder();
        // A null input still yields an object, built from an empty builder with no fields set and
        // without the fixed name.
        if (informationCheckData != null) {
            builder.setCheckNumber(informationCheckData.getCheckNumber())
                    .setDocNumber(informationCheckData.getDocNumber())
                    .setDateAndTime(informationCheckData.getDateAndTime())
                    .setInn(informationCheckData.getInn())
                    .setPd(informationCheckData.getPd())
                    .setName(name);
        }
        return builder.build();
    }
}
