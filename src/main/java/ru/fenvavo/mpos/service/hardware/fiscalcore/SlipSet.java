/*
 * Slip print set that adds flags for card payment data: termNumber, paySysName, cardNumber, aid,
 * result, answer, authorCode, rrn, pinEnter and pinAnswer. accept sends the set to the visitor's
 * slip builder for the operation "SLIP REPORT" and to the X report builder for any other value.
 */
package ru.fenvavo.mpos.service.hardware.fiscalcore;

import ru.fenvavo.wangposprinterlibrary.dto.BaseConfiguration;

public class SlipSet extends BaseSet{
    protected boolean termNumber;
    protected boolean paySysName;
    protected boolean cardNumber;
    protected boolean aid;
    protected boolean result;
    protected boolean answer;
    protected boolean authorCode;
    protected boolean rrn;
    protected boolean pinEnter;
    protected boolean pinAnswer;

    /**
     * Leaves every slip flag false and operation null, so operation must be set before accept.
     */
    public SlipSet() {
    }

    /**
     * Takes the slip database model, even though the parameter is named receiptSetFromDb. The
     * shared fields are copied through the BaseSet constructor first, then the slip-only flags.
     */
    public SlipSet(ru.fenvavo.mpos.service.model.setdb.SlipSet receiptSetFromDb) {
        super(receiptSetFromDb);
        this.termNumber = receiptSetFromDb.isTermNumber();
        this.paySysName = receiptSetFromDb.isPaySysName();
        this.cardNumber = receiptSetFromDb.isCardNumber();
        this.aid = receiptSetFromDb.isAid();
        this.result = receiptSetFromDb.isResult();
        this.answer = receiptSetFromDb.isAnswer();
        this.authorCode = receiptSetFromDb.isAuthorCode();
        this.rrn = receiptSetFromDb.isRrn();
        this.pinEnter = receiptSetFromDb.isPinEnter();
        this.pinAnswer = receiptSetFromDb.isPinAnswer();
    }

    @Override
    public BaseConfiguration accept(SetVisitor setVisitor) {
        // A null operation throws NullPointerException here, and matching is exact and
        // case-sensitive, so "slip report" falls to default.
        switch (operation) {
            case "SLIP REPORT":
                return setVisitor.createSlipConfiguration(this);
            case "X REPORT":
                return setVisitor.createXReportConfiguration(this);
            // Any other value is treated as an X report, so "X REPORT" and default give the same
            // configuration.
            default:
                return setVisitor.createXReportConfiguration(this);
        }
    }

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

    public void setTermNumber(boolean termNumber) {
        this.termNumber = termNumber;
    }

    public void setPaySysName(boolean paySysName) {
        this.paySysName = paySysName;
    }

    public void setCardNumber(boolean cardNumber) {
        this.cardNumber = cardNumber;
    }

    public void setAid(boolean aid) {
        this.aid = aid;
    }

    public void setResult(boolean result) {
        this.result = result;
    }

    public void setAnswer(boolean answer) {
        this.answer = answer;
    }

    public void setAuthorCode(boolean authorCode) {
        this.authorCode = authorCode;
    }

    public void setRrn(boolean rrn) {
        this.rrn = rrn;
    }

    public void setPinEnter(boolean pinEnter) {
        this.pinEnter = pinEnter;
    }

    public void setPinAnswer(boolean pinAnswer) {
        this.pinAnswer = pinAnswer;
    }
}
