/* Stand-in for the maker's Aisino reader library (not served): the host answer passed to the reader to complete the transaction. */
package ru.fenvavo.aisino_common.data;

import ru.fenvavo.aisino_common.emv.EmvParamDataExternal;
import ru.fenvavo.aisino_common.enums.HostResponse;

public class PaymentCompleteTransactionData {

    private final HostResponse hostResponse;
    private final EmvParamDataExternal emvParamData;
    private final String authCode;
    private final String iAuthData;
    private final String rspCode;
    private final String script;

    private PaymentCompleteTransactionData(Builder builder) {
        this.hostResponse = builder.hostResponse;
        this.emvParamData = builder.emvParamData;
        this.authCode = builder.authCode;
        this.iAuthData = builder.iAuthData;
        this.rspCode = builder.rspCode;
        this.script = builder.script;
    }

    public HostResponse getHostResponse() {
        return hostResponse;
    }

    public EmvParamDataExternal getEmvParamData() {
        return emvParamData;
    }

    public String getAuthCode() {
        return authCode;
    }

    public String getiAuthData() {
        return iAuthData;
    }

    public String getRspCode() {
        return rspCode;
    }

    public String getScript() {
        return script;
    }

    public static class Builder {
        private final HostResponse hostResponse;
        private final EmvParamDataExternal emvParamData;
        private String authCode;
        private String iAuthData;
        private String rspCode;
        private String script;

        public Builder(HostResponse hostResponse, EmvParamDataExternal emvParamData) {
            this.hostResponse = hostResponse;
            this.emvParamData = emvParamData;
        }

        public Builder setAuthCode(String authCode) {
            this.authCode = authCode;
            return this;
        }

        public Builder setiAuthData(String iAuthData) {
            this.iAuthData = iAuthData;
            return this;
        }

        public Builder setRspCode(String rspCode) {
            this.rspCode = rspCode;
            return this;
        }

        public Builder setScript(String script) {
            this.script = script;
            return this;
        }

        public PaymentCompleteTransactionData build() {
            return new PaymentCompleteTransactionData(this);
        }
    }
}
