/*
 * Converts the app's PrinterInformationCheck into the fiscal printer library's
 * InformationCheckData, not a librarywrapper type. It copies the check number, document number,
 * date and time, Inn and Pd.
 */
package ru.fenvavo.mpos.service.hardware.printer.conversion.shtrihm;

import m4bank.ru.fiscalprinterlibrary.dto.InformationCheckData;

import ru.fenvavo.mpos.service.commons.Converter;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.PrinterInformationCheck;

public class InternalPrinterInformationCheckConverterShtrihM implements
        Converter<PrinterInformationCheck, InformationCheckData> {

    @Override
    public InformationCheckData convert(PrinterInformationCheck printerInformationCheck) {
        InformationCheckData informationCheckDataInt = null;
        // Null input gives null, whereas the external direction returns a built object for null.
        if (printerInformationCheck == null) {
            informationCheckDataInt = null;

        } else {

            // Name is not among the copied values, so it is lost when converting in this
            // direction.
            InformationCheckData.Builder builder = new InformationCheckData.Builder()
                    .setCheckNumber(printerInformationCheck.getCheckNumber())
                    .setDocNumber(printerInformationCheck.getDocNumber())
                    .setDateAndTime(printerInformationCheck.getDateAndTime())
                    .setInn(printerInformationCheck.getInn())
                    .setPd(printerInformationCheck.getPd());

            informationCheckDataInt = builder.build();

        }
        return informationCheckDataInt;
    }
}
