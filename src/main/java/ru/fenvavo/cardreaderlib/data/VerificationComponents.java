/*
 * Mutable serializable result of verification: a TLV string, an authorization code, a host answer
 * result and two flags, each written and read through plain accessors without checks.
 */
package ru.fenvavo.cardreaderlib.data;

import java.io.Serializable;

import ru.fenvavo.cardreaderlib.enums.HostAnswerResult;

public class VerificationComponents implements Serializable {

    private String tlv;
    private String authCode;
    private HostAnswerResult hostAnswerResult;
    /**
     * A boxed Boolean, so it reads null until set, unlike skipCompleteTransaction below, which
     * reads false until set.
     */
    private Boolean autoReversal;
    private boolean skipCompleteTransaction = false;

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

    public HostAnswerResult getHostAnswerResult() {
        return hostAnswerResult;
    }

    public void setHostAnswerResult(HostAnswerResult hostAnswerResult) {
        this.hostAnswerResult = hostAnswerResult;
    }
}
