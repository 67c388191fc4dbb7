/*
 * Pairs an InformationCheckData with a cash flag, both set and read through plain accessors, with
 * no defaults beyond null and false.
 */
package m4bank.ru.fiscalprinterlibrary.dto;

public class FiscalPrinterResultData {

    private m4bank.ru.fiscalprinterlibrary.dto.InformationCheckData informationCheckData;
    private boolean cash;

    public FiscalPrinterResultData() {
    }

    public InformationCheckData getInformationCheckData() {
        return informationCheckData;
    }

    public void setInformationCheckData(InformationCheckData informationCheckData) {
        this.informationCheckData = informationCheckData;
    }

    public boolean isCash() {
        return cash;
    }

    public void setCash(boolean cash) {
        this.cash = cash;
    }
}
