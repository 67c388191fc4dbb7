/* Stand-in for the fiscal module library of the WPOS terminal (vendor library, not served). */
package ru.fenvavo.wangposprinterlibrary.dto;

import java.util.List;

/** A fiscal receipt as stored in the fiscal module; header and footer texts are not kept. */
public class ReceiptRecord extends OperDbRecord {

    private final String operation;
    private final Long zNumber;
    private final Long fiscalNumber;
    private final String operatorName;
    private final String time;
    private final String currencyName;
    private final Long number;
    private final String firmName;
    private final String firmFiscalNumber;
    private final Long amount;
    private final Long taxAmount;
    private final String barCode;
    private final String address;
    private final String phoneNumber;
    private final String kkmNumber;
    private final String kkmRegNumber;
    private final String samNumber;
    private final String taxType;
    private final String webServiceLink;
    private final List<ReceiptDetailRecord> goods;

    public ReceiptRecord(String operation, Long zNumber, Long fiscalNumber, String operatorName, String time, String currencyName, Long number, String firmName, String firmFiscalNumber, Long amount, Long taxAmount, String barCode, String address, String phoneNumber, String kkmNumber, String kkmRegNumber, String samNumber, String taxType, String webServiceLink, List<ReceiptDetailRecord> goods) {
        this.operation = operation;
        this.zNumber = zNumber;
        this.fiscalNumber = fiscalNumber;
        this.operatorName = operatorName;
        this.time = time;
        this.currencyName = currencyName;
        this.number = number;
        this.firmName = firmName;
        this.firmFiscalNumber = firmFiscalNumber;
        this.amount = amount;
        this.taxAmount = taxAmount;
        this.barCode = barCode;
        this.address = address;
        this.phoneNumber = phoneNumber;
        this.kkmNumber = kkmNumber;
        this.kkmRegNumber = kkmRegNumber;
        this.samNumber = samNumber;
        this.taxType = taxType;
        this.webServiceLink = webServiceLink;
        this.goods = goods;
    }

    public String getOperation() {
        return operation;
    }

    public Long getzNumber() {
        return zNumber;
    }

    public Long getFiscalNumber() {
        return fiscalNumber;
    }

    public String getOperatorName() {
        return operatorName;
    }

    public String getTime() {
        return time;
    }

    public String getCurrencyName() {
        return currencyName;
    }

    public Long getNumber() {
        return number;
    }

    public String getFirmName() {
        return firmName;
    }

    public String getFirmFiscalNumber() {
        return firmFiscalNumber;
    }

    public Long getAmount() {
        return amount;
    }

    public Long getTaxAmount() {
        return taxAmount;
    }

    public String getBarCode() {
        return barCode;
    }

    public String getAddress() {
        return address;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getKkmNumber() {
        return kkmNumber;
    }

    public String getKkmRegNumber() {
        return kkmRegNumber;
    }

    public String getSamNumber() {
        return samNumber;
    }

    public String getTaxType() {
        return taxType;
    }

    public String getWebServiceLink() {
        return webServiceLink;
    }

    public List<ReceiptDetailRecord> getGoods() {
        return goods;
    }

    public String getHeader1() {
        return null;
    }

    public String getHeader2() {
        return null;
    }

    public String getHeader3() {
        return null;
    }

    public String getFooter1() {
        return null;
    }

    public String getFooter2() {
        return null;
    }

    public String getFooter3() {
        return null;
    }
}
