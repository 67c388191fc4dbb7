/* Stand-in for the fiscal module library of the WPOS terminal (vendor library, not served). */
package ru.fenvavo.wangposprinterlibrary.dto;

/** Result of a print: the printed check, null for reports and slips. */
public class FiscalPrinterResultData {

    private final InformationCheckData informationCheckData;

    public FiscalPrinterResultData(InformationCheckData informationCheckData) {
        this.informationCheckData = informationCheckData;
    }

    public InformationCheckData getInformationCheckData() {
        return informationCheckData;
    }
}
