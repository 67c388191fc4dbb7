/*
 * Converts the app's PrinterInformationCheck back to the library's InformationCheckData by copying
 * the check number, document number, date and time, Inn and Pd.
 */
package ru.fenvavo.mpos.service.hardware.printer.conversion.atol;

import m4bank.ru.fiscalprinterlibrary.dto.InformationCheckData;

import ru.fenvavo.mpos.service.commons.Converter;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.PrinterInformationCheck;

public class InternalPrinterInformationCheckConverterAtol implements
                                                          Converter<PrinterInformationCheck, InformationCheckData> {

    @Override
    public InformationCheckData convert(PrinterInformationCheck printerInformationCheck) {
        InformationCheckData informationCheckDataInt = null;
        // Null input returns null here, whereas the external direction returns a built object for
        // null.
        if (printerInformationCheck == null) {
            informationCheckDataInt = null;

        } else {

            // Name is not among these five values, so it is dropped going this way, and the
            // external converter sets its fixed name again on the way back.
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
