/* Stand-in for the built-in printer library of the A90 terminal (vendor library, not served). */
package ru.fenvavo.aisinoprinterlib.dto;

/** Result of a print: the printed check, null for other documents. */
public class FiscalPrinterResultData {

    private final InformationCheckData informationCheckData;

    public FiscalPrinterResultData(InformationCheckData informationCheckData) {
        this.informationCheckData = informationCheckData;
    }

    public InformationCheckData getInformationCheckData() {
        return informationCheckData;
    }
}
