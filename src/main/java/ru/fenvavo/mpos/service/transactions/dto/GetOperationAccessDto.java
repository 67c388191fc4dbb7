/*
 * Carries the login, session, operation type and card reader details of an operation access
 * request as read-only values. Values are gathered on the nested Builder through chained setters
 * and copied once into final fields, so later builder changes don't reach an object that was
 * already built. Any field left unset stays null.
 */
package ru.fenvavo.mpos.service.transactions.dto;

import ru.fenvavo.mpos.service.commons.data.DataTransferObject;
import ru.fenvavo.mpos.service.data.dynamic.objects.CardReaderType;
import ru.fenvavo.mpos.service.data.dynamic.objects.OperationType;

public class GetOperationAccessDto extends DataTransferObject {
    private final String login;
    private final String session;
    private final OperationType operationType;
    private final CardReaderType cardReaderType;
    private final String sn;
    private final String key;
    private final String firmwareVersion;

    /**
     * Public, so code can also pass a Builder directly instead of calling build(). Each call
     * copies the builder's current values, so one Builder can yield several objects that differ
     * only in the fields changed between calls.
     */
    public GetOperationAccessDto(Builder builder) {
        login = builder.login;
        session = builder.session;
        operationType = builder.operationType;
        cardReaderType = builder.cardReaderType;
        sn = builder.sn;
        key = builder.key;
        firmwareVersion = builder.firmwareVersion;
    }

    public String getLogin() {
        return login;
    }

    public String getSession() {
        return session;
    }

    public OperationType getOperationType() {
        return operationType;
    }

    public CardReaderType getCardReaderType() {
        return cardReaderType;
    }

    public String getSn() {
        return sn;
    }

    public String getKey() {
        return key;
    }

    public String getFirmwareVersion() {
        return firmwareVersion;
    }

    /**
     * Each setter overwrites any earlier value and returns the same builder, so a chain like new
     * Builder().login(a).session(b).build() can set the fields in any order.
     */
    public static class Builder {
        private String login;
        private String session;
        private OperationType operationType;
        private CardReaderType cardReaderType;
        private String sn;
        private String key;
        private String firmwareVersion;

        public Builder login(String login) {
            this.login = login;
            return this;
        }

        public Builder session(String session) {
            this.session = session;
            return this;
        }

        public Builder operationType(OperationType operationType) {
            this.operationType = operationType;
            return this;
        }

        public Builder cardReaderType(CardReaderType cardReaderType) {
            this.cardReaderType = cardReaderType;
            return this;
        }

        public Builder sn(String sn) {
            this.sn = sn;
            return this;
        }

        public Builder key(String key) {
            this.key = key;
            return this;
        }

        public Builder firmwareVersion(String firmwareVersion) {
            this.firmwareVersion = firmwareVersion;
            return this;
        }

        /**
         * Hands this builder to the public constructor; the builder keeps its values, so it can be
         * reused for another build.
         */
        public GetOperationAccessDto build() {
            return new GetOperationAccessDto(this);
        }
    }
}
