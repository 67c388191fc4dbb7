/*
 * Adds the last four PAN characters and a key locator to the data ParserData carries. Both fields
 * start null.
 */
package com.example.dmitry.roamlib.data.external;

/***
 * Класс формирования данных для отефикса пин кода магнитной полосы
 */
public class PinCodeMagneticData extends ParserData {
    private String  last4Pan=null;
    private String  keyLocator=null;
    public String getLast4Pan() {
        return last4Pan;
    }
    /**
     * Accepts any string, with no length or digit check.
     */
    public void setLast4Pan(String last4Pan) {
        this.last4Pan = last4Pan;
    }
    public String getKeyLocator() {
        return keyLocator;
    }
    public void setKeyLocator(String keyLocator) {
        this.keyLocator = keyLocator;
    }
}
