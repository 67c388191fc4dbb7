/*
 * Mutable record of a URL plus one stored string for each configuration upload type. saveConfig
 * and getConfig route a TypeUploadFirmware value to the matching field. They share those fields
 * with the named getters and setters, so a value written through one path is read back through the
 * other. The no-argument constructor sets url to an empty string and every other field to null, so
 * a null result from getConfig means nothing has been stored for that type.
 */
package ru.fenvavo.mpos.service.hardware.configuration.data;

import ru.fenvavo.cardreaderlib.enums.TypeUploadFirmware;

public class ConfigurationDBData {

    /**
     * Not reachable through saveConfig or getConfig; only its own getter and setter touch it.
     */
    private String url;
    private String iccapp;
    private String cakeys;
    private String contactless;
    private String isCurrency;
    private String isSecurityMode;
    private String isTerminal;
    private String isBoot;
    private String masterFile;

    public ConfigurationDBData() {
        this.url = "";
        this.iccapp = null;
        this.cakeys = null;
        this.contactless = null;
        this.isCurrency = null;
        this.isSecurityMode = null;
        this.isTerminal = null;
        this.isBoot = null;
        this.masterFile = null;
    }

    /**
     * Every parameter is a String assigned by position, so passing two arguments in the wrong
     * order still compiles and silently stores them in the wrong fields.
     */
    public ConfigurationDBData(String url, String iccapp, String cakeys,
                               String contactless, String isCurrency,
                               String isSecurityMode, String isTerminal,
                               String isBoot, String masterFile) {
        this.url = url;
        this.iccapp = iccapp;
        this.cakeys = cakeys;
        this.contactless = contactless;
        this.isCurrency = isCurrency;
        this.isSecurityMode = isSecurityMode;
        this.isTerminal = isTerminal;
        this.isBoot = isBoot;
        this.masterFile = masterFile;
    }

    public String getUrl() {
        return url;
    }

    public String getIccapp() {
        return iccapp;
    }

    public String getCakeys() {
        return cakeys;
    }

    public String getContactless() {
        return contactless;
    }

    public String getIsCurrency() {
        return isCurrency;
    }

    public String getIsSecurityMode() {
        return isSecurityMode;
    }

    public String getIsTerminal() {
        return isTerminal;
    }

    public String getIsBoot() {
        return isBoot;
    }

    public String getMasterFile() {
        return masterFile;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setIccapp(String iccapp) {
        this.iccapp = iccapp;
    }

    public void setCakeys(String cakeys) {
        this.cakeys = cakeys;
    }

    public void setContactless(String contactless) {
        this.contactless = contactless;
    }

    public void setIsCurrency(String isCurrency) {
        this.isCurrency = isCurrency;
    }

    public void setIsSecurityMode(String isSecurityMode) {
        this.isSecurityMode = isSecurityMode;
    }

    public void setIsTerminal(String isTerminal) {
        this.isTerminal = isTerminal;
    }

    public void setIsBoot(String isBoot) {
        this.isBoot = isBoot;
    }

    public void setMasterFile(String masterFile) {
        this.masterFile = masterFile;
    }

    /**
     * Stores the value in the field for the given type; for example, saveConfig(h, CAKEYS_CONFIG)
     * followed by getConfig(CAKEYS_CONFIG) returns h. A constant without a case leaves the object
     * unchanged, and a null type throws NullPointerException from the switch.
     */
    public void saveConfig(String hash, TypeUploadFirmware typeUploadFirmware){
        switch (typeUploadFirmware) {
            case CAKEYS_CONFIG:
                this.setCakeys(hash);
                break;
            case ICCAPP_CONFIG:
                this.setIccapp(hash);
                break;
            case CONTACTLESS_CONFIG:
                this.setContactless(hash);
                break;
            case CURRENCY_CONFIG:
                this.setIsCurrency(hash);
                break;
            case SECURITYMODE_CONFIG:
                this.setIsSecurityMode(hash);
                break;
            case TERMINAL_CONFIG:
                this.setIsTerminal(hash);
                break;
            case BOOT_CONFIG:
                this.setIsBoot(hash);
                break;
            case MASTER_CONFIG:
                this.setMasterFile(hash);
                break;
        }
    }

    /**
     * Mirror of saveConfig: each case reads the same field that saveConfig writes for that
     * constant. A null type throws NullPointerException.
     */
    public String getConfig(TypeUploadFirmware typeUploadFirmware){
        // Stays null for a constant without a case, which callers cannot tell apart from a field
        // that was never set.
        String hash = null;
        switch (typeUploadFirmware) {
            case CAKEYS_CONFIG:
                hash = this.getCakeys();
                break;
            case ICCAPP_CONFIG:
                hash = this.getIccapp();
                break;
            case CONTACTLESS_CONFIG:
                hash = this.getContactless();
                break;
            case CURRENCY_CONFIG:
                hash = this.getIsCurrency();
                break;
            case SECURITYMODE_CONFIG:
                hash = this.getIsSecurityMode();
                break;
            case TERMINAL_CONFIG:
                hash = this.getIsTerminal();
                break;
            case BOOT_CONFIG:
                hash = this.getIsBoot();
                break;
            case MASTER_CONFIG:
                hash = this.getMasterFile();
                break;
        }
        return hash;
    }
}
