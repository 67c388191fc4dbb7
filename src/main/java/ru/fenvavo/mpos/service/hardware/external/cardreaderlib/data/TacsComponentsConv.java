/*
 * Mutable holder for three action codes, each null until its setter runs. The setters store
 * strings without checking their length or hex format.
 */
package ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data;

/**
 * Terminal action codes (default, denial, online) as hex strings.
 */
public class TacsComponentsConv {

    /**
     * Null means not set; no default code is filled in.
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
