/*
 * A mutable holder of the host's reply, with plain getters and setters and no checks. None of the
 * fields has a default chosen for it, so the host result reads null until it is set.
 */
package ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data;

import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.HostAnswerResultConv;

/**
 * The host's answer to hand back to the reader: its TLV, authorisation code and decision.
 */
public class VerificationComponentsConv {

    private String tlv;
    private String authCode;
    private HostAnswerResultConv hostAnswerResult;
    /**
     * Boxed, so it has three states and reads null until set. Unboxing it into a boolean while it
     * is unset throws NullPointerException.
     */
    private Boolean autoReversal;
    /**
     * Primitive, so unlike autoReversal it cannot be unset and reads false by default.
     */
    private boolean skipCompleteTransaction;

    public String getTlv() {
        return tlv;
    }

    public void setTlv(String tlv) {
        this.tlv = tlv;
    }

    public String getAuthCode() {
        return authCode;
    }

    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }

    public HostAnswerResultConv getHostAnswerResult() {
        return hostAnswerResult;
    }

    public void setHostAnswerResult(HostAnswerResultConv hostAnswerResult) {
        this.hostAnswerResult = hostAnswerResult;
    }

    public Boolean getAutoReversal() {
        return autoReversal;
    }

    public void setAutoReversal(Boolean autoReversal) {
        this.autoReversal = autoReversal;
    }

    public boolean isSkipCompleteTransaction() {
        return skipCompleteTransaction;
    }

    public void setSkipCompleteTransaction(boolean skipCompleteTransaction) {
        this.skipCompleteTransaction = skipCompleteTransaction;
    }
}
