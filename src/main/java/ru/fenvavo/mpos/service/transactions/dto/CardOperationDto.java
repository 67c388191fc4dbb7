/*
 * Holds the fields that the status and confirm requests share: the session, the operation's
 * identity, the card data and the host's answer. The values are gathered in a generic builder
 * whose setters return the concrete subclass's builder type, so a chain can mix shared setters and
 * subclass setters before the subclass's build(). The protected constructor copies each builder
 * field once into a final field, so later changes to the builder do not reach an object that is
 * already built. Any field left unset stays null, including the boxed numbers and pinEntered.
 */
package ru.fenvavo.mpos.service.transactions.dto;

import ru.fenvavo.mpos.service.commons.data.DataTransferObject;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.CardTransTypeConv;

/**
 * What the status and confirm requests share: the user's session, the operation (day and number),
 * the card and the host's answer.
 */
public abstract class CardOperationDto extends DataTransferObject {
    /**
     * The builder does not check login or session, so either may be null or empty here.
     */
    private final String login;
    private final String session;
    /**
     * These are boxed Integers, so an operation number that was never set stays null instead of
     * becoming zero.
     */
    private final Integer transactionNumber;
    private final Integer operationalDayNumber;
    private final String cardMethod;
    private final String cardHolderName;
    private final String expiryDate;
    private final String rrn;
    private final String pan;
    private final String receiptNumber;
    private final String authorizationCode;
    private final String terminalId;
    private final CardTransTypeConv cardEntryType;
    /**
     * This is a Boolean, not a boolean: null means the value was never given, which is different
     * from false.
     */
    private final Boolean pinEntered;
    private final String serialNumber;
    private final String hostResponseCode;
    private final String terminalReceipt;

    /**
     * Only subclasses can call this constructor, and each passes its own builder; the parameter
     * type Builder<?> accepts any subclass builder.
     */
    protected CardOperationDto(Builder<?> builder) {
        login = builder.login;
        session = builder.session;
        transactionNumber = builder.transactionNumber;
        operationalDayNumber = builder.operationalDayNumber;
        cardMethod = builder.cardMethod;
        cardHolderName = builder.cardHolderName;
        expiryDate = builder.expiryDate;
        rrn = builder.rrn;
        pan = builder.pan;
        receiptNumber = builder.receiptNumber;
        authorizationCode = builder.authorizationCode;
        terminalId = builder.terminalId;
        cardEntryType = builder.cardEntryType;
        pinEntered = builder.pinEntered;
        serialNumber = builder.serialNumber;
        hostResponseCode = builder.hostResponseCode;
        terminalReceipt = builder.terminalReceipt;
    }

    public String getLogin() {
        return login;
    }

    public String getSession() {
        return session;
    }

    public Integer getTransactionNumber() {
        return transactionNumber;
    }

    public Integer getOperationalDayNumber() {
        return operationalDayNumber;
    }

    public String getCardMethod() {
        return cardMethod;
    }

    public String getCardHolderName() {
        return cardHolderName;
    }

    public String getExpiryDate() {
        return expiryDate;
    }

    public String getRrn() {
        return rrn;
    }

    public String getPan() {
        return pan;
    }

    public String getReceiptNumber() {
        return receiptNumber;
    }

    public String getAuthorizationCode() {
        return authorizationCode;
    }

    public String getTerminalId() {
        return terminalId;
    }

    public CardTransTypeConv getCardEntryType() {
        return cardEntryType;
    }

    public Boolean getPinEntered() {
        return pinEntered;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public String getHostResponseCode() {
        return hostResponseCode;
    }

    public String getTerminalReceipt() {
        return terminalReceipt;
    }

    /**
     * Self-typed builder: B is the subclass's own builder, e.g. ConfirmDto.Builder extends
     * Builder<ConfirmDto.Builder>. So login(...) returns a ConfirmDto.Builder, and .signature(...)
     * can follow in the same chain.
     */
    public abstract static class Builder<B extends Builder<B>> {

        private String login;
        private String session;
        private Integer transactionNumber;
        private Integer operationalDayNumber;
        private String cardMethod;
        private String cardHolderName;
        private String expiryDate;
        private String rrn;
        private String pan;
        private String receiptNumber;
        private String authorizationCode;
        private String terminalId;
        private CardTransTypeConv cardEntryType;
        private Boolean pinEntered;
        private String serialNumber;
        private String hostResponseCode;
        private String terminalReceipt;

        /**
         * Each setter overwrites any earlier value, so a repeated call keeps the last one. It
         * returns self() to keep the chain typed as B.
         */
        public B login(String login) {
            this.login = login;
            return self();
        }

        public B session(String session) {
            this.session = session;
            return self();
        }

        public B transactionNumber(Integer transactionNumber) {
            this.transactionNumber = transactionNumber;
            return self();
        }

        public B operationalDayNumber(Integer operationalDayNumber) {
            this.operationalDayNumber = operationalDayNumber;
            return self();
        }

        public B cardMethod(String cardMethod) {
            this.cardMethod = cardMethod;
            return self();
        }

        public B cardHolderName(String cardHolderName) {
            this.cardHolderName = cardHolderName;
            return self();
        }

        public B expiryDate(String expiryDate) {
            this.expiryDate = expiryDate;
            return self();
        }

        public B rrn(String rrn) {
            this.rrn = rrn;
            return self();
        }

        public B pan(String pan) {
            this.pan = pan;
            return self();
        }

        public B receiptNumber(String receiptNumber) {
            this.receiptNumber = receiptNumber;
            return self();
        }

        public B authorizationCode(String authorizationCode) {
            this.authorizationCode = authorizationCode;
            return self();
        }

        public B terminalId(String terminalId) {
            this.terminalId = terminalId;
            return self();
        }

        public B cardEntryType(CardTransTypeConv cardEntryType) {
            this.cardEntryType = cardEntryType;
            return self();
        }

        public B pinEntered(Boolean pinEntered) {
            this.pinEntered = pinEntered;
            return self();
        }

        public B serialNumber(String serialNumber) {
            this.serialNumber = serialNumber;
            return self();
        }

        public B hostResponseCode(String hostResponseCode) {
            this.hostResponseCode = hostResponseCode;
            return self();
        }

        public B terminalReceipt(String terminalReceipt) {
            this.terminalReceipt = terminalReceipt;
            return self();
        }

        /**
         * The returned object is always this builder itself. The unchecked cast is correct only
         * when a subclass names its own builder type as B, as ConfirmDto.Builder does.
         */
        @SuppressWarnings("unchecked")
        private B self() {
            return (B) this;
        }
    }
}
