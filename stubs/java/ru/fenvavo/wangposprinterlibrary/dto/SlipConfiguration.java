/* Stand-in for the fiscal module library of the WPOS terminal (vendor library, not served). */
package ru.fenvavo.wangposprinterlibrary.dto;

/** Parts of a card slip. */
public class SlipConfiguration extends BaseConfiguration {

    public void setTermNumber(boolean print) {
        part("termNumber", print);
    }

    public void setPaySysName(boolean print) {
        part("paySysName", print);
    }

    public void setCardNumber(boolean print) {
        part("cardNumber", print);
    }

    public void setAid(boolean print) {
        part("aid", print);
    }

    public void setResult(boolean print) {
        part("result", print);
    }

    public void setAnswer(boolean print) {
        part("answer", print);
    }
}
