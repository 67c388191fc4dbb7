/* Stand-in for the fiscal module library of the WPOS terminal (vendor library, not served). */
package ru.fenvavo.wangposprinterlibrary.dto;

/** Parts of a fiscal receipt. */
public class TransactionConfiguration extends BaseConfiguration {

    public void setzNumber(boolean print) {
        part("zNumber", print);
    }

    public void setFiscalNumber(boolean print) {
        part("fiscalNumber", print);
    }

    public void setTaxAmount(boolean print) {
        part("taxAmount", print);
    }

    public void setHash(boolean print) {
        part("hash", print);
    }

    public void setKkmNumber(boolean print) {
        part("kkmNumber", print);
    }

    public void setKkmRegNumber(boolean print) {
        part("kkmRegNumber", print);
    }

    public void setSamNumber(boolean print) {
        part("samNumber", print);
    }

    public void setTaxType(boolean print) {
        part("taxType", print);
    }

    public void setWebServiceLink(boolean print) {
        part("webServiceLink", print);
    }

    public void setDetailDepartmentName(boolean print) {
        part("detailDepartmentName", print);
    }

    public void setDetailName(boolean print) {
        part("detailName", print);
    }

    public void setDetailQty(boolean print) {
        part("detailQty", print);
    }

    public void setDetailAmount(boolean print) {
        part("detailAmount", print);
    }

    public void setDetailTaxAmount(boolean print) {
        part("detailTaxAmount", print);
    }

    public void setDetailTaxPercent(boolean print) {
        part("detailTaxPercent", print);
    }
}
