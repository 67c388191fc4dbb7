/*
 * Builds the application's check record from the Sunmi library's check data. It copies the check
 * and document numbers, date and time, INN and PD field, and sets a fixed service name.
 */
package ru.fenvavo.mpos.service.hardware.printer.conversion.sunmi;

import ru.fenvavo.mpos.service.commons.Converter;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.PrinterInformationCheck;
import ru.fenvavo.sunmiv1printerlibrary.dto.InformationCheckData;

public class ExternalPrinterInformationCheckConverterSunmi
        implements Converter<InformationCheckData, PrinterInformationCheck> {

  /**
   * Set as the name of every non-null converted check; it is never read from the input.
   */
  private final String name = "Услуга";

  @Override
  public PrinterInformationCheck convert(InformationCheckData informationCheckData) {
      PrinterInformationCheck.Builder builder = new PrinterInformationCheck.Builder();
      // On null input the builder is built with no fields set, so an object is still returned
      // rather than null.
      if(informationCheckData != null) {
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
