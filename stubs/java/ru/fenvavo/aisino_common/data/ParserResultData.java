/* Stand-in for the maker's Aisino reader library (not served): the driver's processing result of the card data, for the payment step. */
package ru.fenvavo.aisino_common.data;

public class ParserResultData {

    private ContactlessLimit contactlessLimit;
    private String terminalCapabilities;
    private String tacDefault;
    private String tacDenial;
    private String tacOnline;
    private boolean pinByPass;
    private boolean requiredOnlinePin;

    public ContactlessLimit getContactlessLimit() {
        return contactlessLimit;
    }

    public void setContactlessLimit(ContactlessLimit contactlessLimit) {
        this.contactlessLimit = contactlessLimit;
    }

    public String getTerminalCapabilities() {
        return terminalCapabilities;
    }

    public void setTerminalCapabilities(String terminalCapabilities) {
        this.terminalCapabilities = terminalCapabilities;
    }

    public String getTacDefault() {
        return tacDefault;
    }

    public void setTacDefault(String tacDefault) {
        this.tacDefault = tacDefault;
    }

    public String getTacDenial() {
        return tacDenial;
    }

    public void setTacDenial(String tacDenial) {
        this.tacDenial = tacDenial;
    }

    public String getTacOnline() {
        return tacOnline;
    }

    public void setTacOnline(String tacOnline) {
        this.tacOnline = tacOnline;
    }

    public boolean isPinByPass() {
        return pinByPass;
    }

    public void setPinByPass(boolean pinByPass) {
        this.pinByPass = pinByPass;
    }

    public boolean isRequiredOnlinePin() {
        return requiredOnlinePin;
    }

    public void setRequiredOnlinePin(boolean requiredOnlinePin) {
        this.requiredOnlinePin = requiredOnlinePin;
    }
}
