/*
 * Plain holder for the terminal's serial and product numbers; both stay null until they are set.
 */
package m4bank.ru.icmplibrary.dto;

/**
 * Серийный номер и номер продукта терминала
 */
public class InformationResultData {

    private String sn;
    private String pn;

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public String getPn() {
        return pn;
    }

    public void setPn(String pn) {
        this.pn = pn;
    }
}
