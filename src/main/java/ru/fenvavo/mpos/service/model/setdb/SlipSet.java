/*
 * Extends the shared print settings with the flags for a card slip, such as terminal number,
 * payment system name, card number, result, answer, author code, rrn, aid and the pin flags. Each
 * added setter converts its long through the inherited parse, where only 0 means false. toString
 * lists the inherited fields and these flags together for display or logging.
 */
package ru.fenvavo.mpos.service.model.setdb;

/**
 * Adds only boolean flags; the identifiers and the common flags come from BaseSet.
 */
public class SlipSet extends BaseSet {

    /**
     * Each field is a show-or-hide flag for one slip field, defaults to false, and changes only
     * through its setter.
     */
    protected boolean termNumber;
    protected boolean paySysName;
    protected boolean cardNumber;
    protected boolean aid;
    protected boolean result;
    protected boolean answer;
    protected boolean authorCode;
    protected boolean rrn;
    /**
     * pinEnter and pinAnswer are separate flags and are set independently.
     */
    protected boolean pinEnter;
    protected boolean pinAnswer;

    @Override
    public String toString() {
        // Gives one "label: value" line per field, mixing inherited and slip flags in a fixed
        // order, and ends with a newline. operation prints as "null" if it was never set.
        return new StringBuilder()
                .append("set id: ").append(setId).append("\n")
                .append("firm id: ").append(firmId).append("\n")
                .append("operation: ").append(operation).append("\n")
                .append("term number: ").append(termNumber).append("\n")
                .append("fiscal number: ").append(fiscalNumber).append("\n")
                .append("operator name: ").append(operatorName).append("\n")
                .append("time: ").append(time).append("\n")
                .append("currency name: ").append(currencyName).append("\n")
                .append("number: ").append(number).append("\n")
                .append("firm name: ").append(firmName).append("\n")
                .append("firm fiscal number: ").append(firmFiscalNumber).append("\n")
                .append("amount: ").append(amount).append("\n")
                .append("pay system name: ").append(paySysName).append("\n")
                .append("card number: ").append(cardNumber).append("\n")
                .append("address: ").append(address).append("\n")
                .append("phone number: ").append(phoneNumber).append("\n")
                .append("aid: ").append(aid).append("\n")
                .append("result: ").append(result).append("\n")
                .append("answer: ").append(answer).append("\n")
                .append("author code: ").append(authorCode).append("\n")
                .append("rrn: ").append(rrn).append("\n")
                .append("pin enter: ").append(pinEnter).append("\n")
                .append("pin answer: ").append(pinAnswer).append("\n")
                .append("header 1: ").append(header1).append("\n")
                .append("header 2: ").append(header2).append("\n")
                .append("header 3: ").append(header3).append("\n")
                .append("footer 1: ").append(footer1).append("\n")
                .append("footer 2: ").append(footer2).append("\n")
                .append("footer 3: ").append(footer3).append("\n")
                .toString();
    }

    /**
     * As with every setter here, any nonzero input such as 1 or -1 sets the flag, and 0 clears it.
     */
    public void setPinAnswer(long input) {
        pinAnswer = parse(input);
    }

    public void setPinEnter(long input) {
        pinEnter = parse(input);
    }

    public void setRrn(long input) {
        rrn = parse(input);
    }

    public void setAuthorCode(long input) {
        authorCode = parse(input);
    }

    public void setAnswer(long input) {
        answer = parse(input);
    }

    public void setResult(long input) {
        result = parse(input);
    }

    public void setAid(long input) {
        aid = parse(input);
    }

    public void setCardNumber(long input) {
        cardNumber = parse(input);
    }

    public void setPaySysName(long input) {
        paySysName = parse(input);
    }

    /**
     * setTermNumber(0) leaves termNumber false, so isTermNumber returns false.
     */
    public void setTermNumber(long input) {
        termNumber = parse(input);
    }

    /**
     * Getters return the stored flag unchanged and are never null, because the fields are
     * primitive booleans.
     */
    public boolean isTermNumber() {
        return termNumber;
    }

    public boolean isPaySysName() {
        return paySysName;
    }

    public boolean isCardNumber() {
        return cardNumber;
    }

    public boolean isAid() {
        return aid;
    }

    public boolean isResult() {
        return result;
    }

    public boolean isAnswer() {
        return answer;
    }

    public boolean isAuthorCode() {
        return authorCode;
    }

    public boolean isRrn() {
        return rrn;
    }

    public boolean isPinEnter() {
        return pinEnter;
    }

    public boolean isPinAnswer() {
        return pinAnswer;
    }

}
