/*
 * Holds the three terminal action codes that ParserData carries back to the reader; each is stored
 * exactly as given, with no length or hex check, and stays null until its setter runs.
 */
package com.example.dmitry.roamlib.data.external;

import java.io.Serializable;

/**
 * Terminal action codes (default, denial, online) as ASCII-HEX strings.
 */
public class TacsData implements Serializable {

    /**
     * Default, denial and online codes are independent, so a caller may set any subset.
     */
    private String tacDefault;
    private String tacDenial;
    private String tacOnline;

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
}
