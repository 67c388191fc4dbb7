/*
 * Builds the app's PrinterInformationCheck from the fiscal printer library's InformationCheckData,
 * not a librarywrapper type. It copies the check number, document number, date and time, Inn and
 * Pd, then adds a fixed name.
 */
package ru.fenvavo.mpos.service.hardware.printer.conversion.shtrihm;

import m4bank.ru.fiscalprinterlibrary.dto.InformationCheckData;

import ru.fenvavo.mpos.service.commons.Converter;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.PrinterInformationCheck;

public class ExternalPrinterInformationCheckConverterShtrihM implements
        Converter<InformationCheckData, PrinterInformationCheck> {

    /**
     * Every converted check gets this same name, regardless of the input.
     */
    private final String name = "Услуга";

    @Override
    public PrinterInformationCheck convert(InformationCheckData informationCheckData) {
        PrinterInformationCheck.Builder builder = new PrinterInformationCheck.Builder();
        // For null input the builder is built with nothing set, so an object is still returned.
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
