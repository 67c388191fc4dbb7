/* Stand-in for the maker's Spire reader library (not served): the host answer of a chip transaction. */
package ru.fenvavo.util.spirelib.api.dto;

public class GoOnlineData {

    private final ru.fenvavo.util.spirelib.api.enums.SpireIccGoOnlineResult goOnlineResult;
    private final ru.fenvavo.util.spirelib.api.enums.SpireIccIssuerResponse issuerResponse;
    private final String issuerAuthorizationResponseCode;
    private final String issuerAuthenticationData;
    private final String issuerScript;

    private GoOnlineData(Builder builder) {
        this.goOnlineResult = builder.goOnlineResult;
        this.issuerResponse = builder.issuerResponse;
        this.issuerAuthorizationResponseCode = builder.issuerAuthorizationResponseCode;
        this.issuerAuthenticationData = builder.issuerAuthenticationData;
        this.issuerScript = builder.issuerScript;
    }

    public ru.fenvavo.util.spirelib.api.enums.SpireIccGoOnlineResult getGoOnlineResult() {
        return goOnlineResult;
    }

    public ru.fenvavo.util.spirelib.api.enums.SpireIccIssuerResponse getIssuerResponse() {
        return issuerResponse;
    }

    public String getIssuerAuthorizationResponseCode() {
        return issuerAuthorizationResponseCode;
    }

    public String getIssuerAuthenticationData() {
        return issuerAuthenticationData;
    }

    public String getIssuerScript() {
        return issuerScript;
    }

    public static class Builder {
        private ru.fenvavo.util.spirelib.api.enums.SpireIccGoOnlineResult goOnlineResult;
        private ru.fenvavo.util.spirelib.api.enums.SpireIccIssuerResponse issuerResponse;
        private String issuerAuthorizationResponseCode;
        private String issuerAuthenticationData;
        private String issuerScript;

        public Builder goOnlineResult(ru.fenvavo.util.spirelib.api.enums.SpireIccGoOnlineResult goOnlineResult) {
            this.goOnlineResult = goOnlineResult;
            return this;
        }

        public Builder issuerResponse(ru.fenvavo.util.spirelib.api.enums.SpireIccIssuerResponse issuerResponse) {
            this.issuerResponse = issuerResponse;
            return this;
        }

        public Builder issuerAuthorizationResponseCode(String issuerAuthorizationResponseCode) {
            this.issuerAuthorizationResponseCode = issuerAuthorizationResponseCode;
            return this;
        }

        public Builder issuerAuthenticationData(String issuerAuthenticationData) {
            this.issuerAuthenticationData = issuerAuthenticationData;
            return this;
        }

        public Builder issuerScript(String issuerScript) {
            this.issuerScript = issuerScript;
            return this;
        }

        public GoOnlineData build() {
            return new GoOnlineData(this);
        }
    }
}
