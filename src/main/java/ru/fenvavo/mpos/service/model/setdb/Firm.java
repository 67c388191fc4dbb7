/*
 * Holder for one firm's settings, filled only through setters, since no constructor is declared
 * and the implicit one leaves strings null, longs 0 and firmActive false. Setters cover the firm
 * and country ids, name, two fiscal numbers, address, two phones, tax type, three receipt header
 * and three footer lines, and the fiscal store's IP and port, yet the only getter returns the firm
 * id. setFirmActive converts the numeric flag it receives into a boolean rather than keeping the
 * raw value.
 */
package ru.fenvavo.mpos.service.model.setdb;

/**
 * Plain holder for one firm's values from the settings database.
 */
public class Firm {

    private long firmId;
    private long countryId;
    private String firmName;
    private String firmFiscalNumber;
    private String firmFiscalNumber2;
    private String firmAddress;
    private String firmPhone;
    private String firmPhone2;
    private String firmTaxType;
    private String firmReceiptHeader1;
    private String firmReceiptHeader2;
    private String firmReceiptHeader3;
    private String firmReceiptFooter1;
    private String firmReceiptFooter2;
    private String firmReceiptFooter3;
    /**
     * IP and port are held apart; the port is a long and is stored exactly as given, with no range
     * check.
     */
    private String firmFisStoreIp;
    private long firmFisStorePort;
    /**
     * Written only by setFirmActive, which takes a long; false until that call.
     */
    private boolean firmActive;

    public void setFirmId(long firmId) {
        this.firmId = firmId;
    }

    public void setCountryId(long countryId) {
        this.countryId = countryId;
    }

    public void setFirmName(String firmName) {
        this.firmName = firmName;
    }

    public void setFirmFiscalNumber(String firmFiscalNumber) {
        this.firmFiscalNumber = firmFiscalNumber;
    }

    public void setFirmFiscalNumber2(String firmFiscalNumber2) {
        this.firmFiscalNumber2 = firmFiscalNumber2;
    }

    public void setFirmAddress(String firmAddress) {
        this.firmAddress = firmAddress;
    }

    public void setFirmPhone(String firmPhone) {
        this.firmPhone = firmPhone;
    }

    public void setFirmPhone2(String firmPhone2) {
        this.firmPhone2 = firmPhone2;
    }

    public void setFirmTaxType(String firmTaxType) {
        this.firmTaxType = firmTaxType;
    }

    public void setFirmReceiptHeader1(String firmReceiptHeader1) {
        this.firmReceiptHeader1 = firmReceiptHeader1;
    }

    public void setFirmReceiptHeader2(String firmReceiptHeader2) {
        this.firmReceiptHeader2 = firmReceiptHeader2;
    }

    public void setFirmReceiptHeader3(String firmReceiptHeader3) {
        this.firmReceiptHeader3 = firmReceiptHeader3;
    }

    public void setFirmReceiptFooter1(String firmReceiptFooter1) {
        this.firmReceiptFooter1 = firmReceiptFooter1;
    }

    public void setFirmReceiptFooter2(String firmReceiptFooter2) {
        this.firmReceiptFooter2 = firmReceiptFooter2;
    }

    public void setFirmReceiptFooter3(String firmReceiptFooter3) {
        this.firmReceiptFooter3 = firmReceiptFooter3;
    }

    public void setFirmFisStoreIp(String firmFisStoreIp) {
        this.firmFisStoreIp = firmFisStoreIp;
    }

    public void setFirmFisStorePort(long firmFisStorePort) {
        this.firmFisStorePort = firmFisStorePort;
    }

    /**
     * Only exactly 1 means active, as for departments.
     */
    public void setFirmActive(long isActive) {
        // Example: 1 gives true, while 0, 2 or -1 each give false.
        firmActive = isActive == 1;
    }

    /**
     * The one getter in the class, so the other values set here cannot be read back through this
     * type.
     */
    public long getFirmId() {
        return firmId;
    }
}
