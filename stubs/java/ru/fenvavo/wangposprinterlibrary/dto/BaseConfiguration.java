/* Stand-in for the fiscal module library of the WPOS terminal (vendor library, not served). */
package ru.fenvavo.wangposprinterlibrary.dto;

import java.util.HashMap;
import java.util.Map;

/** Which parts of a document the fiscal module prints; every part is off until set. */
public abstract class BaseConfiguration {

    private final Map<String, Boolean> parts = new HashMap<>();
    private long setId;
    private long countryId;
    private String operation;

    protected void part(String name, boolean print) {
        parts.put(name, print);
    }

    public boolean prints(String name) {
        Boolean print = parts.get(name);
        return print != null && print;
    }

    public void setSetId(long setId) {
        this.setId = setId;
    }

    public void setCountryId(long countryId) {
        this.countryId = countryId;
    }

    public void setOperation(String operation) {
        this.operation = operation;
    }

    public void setOperatorName(boolean print) {
        part("operatorName", print);
    }

    public void setTime(boolean print) {
        part("time", print);
    }

    public void setCurrencyName(boolean print) {
        part("currencyName", print);
    }

    public void setNumber(boolean print) {
        part("number", print);
    }

    public void setFirmName(boolean print) {
        part("firmName", print);
    }

    public void setFirmFiscalNumber(boolean print) {
        part("firmFiscalNumber", print);
    }

    public void setAmount(boolean print) {
        part("amount", print);
    }

    public void setAddress(boolean print) {
        part("address", print);
    }

    public void setPhoneNumber(boolean print) {
        part("phoneNumber", print);
    }

    public void setHeader1(boolean print) {
        part("header1", print);
    }

    public void setHeader2(boolean print) {
        part("header2", print);
    }

    public void setHeader3(boolean print) {
        part("header3", print);
    }

    public void setFooter1(boolean print) {
        part("footer1", print);
    }

    public void setFooter2(boolean print) {
        part("footer2", print);
    }

    public void setFooter3(boolean print) {
        part("footer3", print);
    }
}
