package com.example.dmitry.roamlib.data.external;

import com.example.dmitry.roamlib.enums.TypeCardFormatRoam;
import com.example.dmitry.roamlib.enums.TypeCardTransRoam;

import java.io.Serializable;

/**
 * Result of processing the card data, handed back to the reader for the next transaction step:
 * terminal capabilities, PIN bypass, terminal risk management data (9F1D), contactless limits,
 * terminal action codes and the card's payment system and read type.
 */
public class ParserData implements Serializable {

    private String terminalCapabilities;
    private boolean pinByPass;
    private String t9f1d;
    private Limit limit;
    private TacsData tacsData;
    private TypeCardFormatRoam typeCardFormatRoam;
    private TypeCardTransRoam typeCardTransRoam;

    public String getTerminalCapabilities() {
        return terminalCapabilities;
    }

    public void setTerminalCapabilities(String terminalCapabilities) {
        this.terminalCapabilities = terminalCapabilities;
    }

    public boolean isPinByPass() {
        return pinByPass;
    }

    public void setPinByPass(boolean pinByPass) {
        this.pinByPass = pinByPass;
    }

    public String getT9f1d() {
        return t9f1d;
    }

    public void setT9f1d(String t9f1d) {
        this.t9f1d = t9f1d;
    }

    public Limit getLimit() {
        return limit;
    }

    public void setLimit(Limit limit) {
        this.limit = limit;
    }

    public TacsData getTacsData() {
        return tacsData;
    }

    public void setTacsData(TacsData tacsData) {
        this.tacsData = tacsData;
    }

    public TypeCardFormatRoam getTypeCardFormatRoam() {
        return typeCardFormatRoam;
    }

    public void setTypeCardFormatRoam(TypeCardFormatRoam typeCardFormatRoam) {
        this.typeCardFormatRoam = typeCardFormatRoam;
    }

    public TypeCardTransRoam getTypeCardTransRoam() {
        return typeCardTransRoam;
    }

    public void setTypeCardTransRoam(TypeCardTransRoam typeCardTransRoam) {
        this.typeCardTransRoam = typeCardTransRoam;
    }
}
