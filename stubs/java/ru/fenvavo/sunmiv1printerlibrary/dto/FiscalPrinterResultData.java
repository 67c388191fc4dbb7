/* Stand-in for the built-in printer library of the V1 terminal (vendor library, not served). */
package ru.fenvavo.sunmiv1printerlibrary.dto;

public class FiscalPrinterResultData {

    private final InformationCheckData informationCheckData;

    public FiscalPrinterResultData(InformationCheckData informationCheckData) {
        this.informationCheckData = informationCheckData;
    }

    public InformationCheckData getInformationCheckData() {
        return informationCheckData;
    }
}
