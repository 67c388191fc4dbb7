/* Stand-in for the WangPos terminal SDK (not served): card reader of the WangPos device. */
package m4bank.ru.wangposlib.dto;

import java.util.Map;

import m4bank.ru.wangposlib.enums.HostAnswerResult;

/**
 * The host's answer to apply to the card: authorisation code, its EMV tags and the decision.
 */
public class VerificationOnlineData {

    private String authCode;
    private Map<String, String> tlvTags;
    private HostAnswerResult hostAnswerResult;

    public String getAuthCode() {
        return authCode;
    }

    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }

    public Map<String, String> getTlvTags() {
        return tlvTags;
    }

    public void setTlvTags(Map<String, String> tlvTags) {
        this.tlvTags = tlvTags;
    }

    public HostAnswerResult getHostAnswerResult() {
        return hostAnswerResult;
    }

    public void setHostAnswerResult(HostAnswerResult hostAnswerResult) {
        this.hostAnswerResult = hostAnswerResult;
    }
}
