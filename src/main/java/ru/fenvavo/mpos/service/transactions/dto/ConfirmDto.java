package ru.fenvavo.mpos.service.transactions.dto;

import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.CardTransTypeConv;
import ru.fenvavo.mpos.service.transactions.data.PIData;

/**
 * Confirmation of an operation the host approved: how the customer confirmed it (signature, receipt e-mail or phone), the card and the host's answer.
 */
public class ConfirmDto extends TransactionConfirmationDto {

    private final String login;
    private final String session;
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
    private final Boolean pinEntered;
    private final String serialNumber;
    private final String hostResponseCode;
    private final String terminalReceipt;
    private final PIData piData;

    private ConfirmDto(Builder builder) {
        super(new TransactionConfirmationDto.Builder().signature(builder.signature).email(builder.email)
                .phone(builder.phone).build());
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
        piData = builder.piData;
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

    public PIData getPiData() {
        return piData;
    }

    public static class Builder {

        private String signature;
        private String email;
        private String phone;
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
        private PIData piData;

        public Builder signature(String signature) {
            this.signature = signature;
            return this;
        }

        public Builder email(String email) {
            this.email = email;
            return this;
        }

        public Builder phone(String phone) {
            this.phone = phone;
            return this;
        }

        public Builder login(String login) {
            this.login = login;
            return this;
        }

        public Builder session(String session) {
            this.session = session;
            return this;
        }

        public Builder transactionNumber(Integer transactionNumber) {
            this.transactionNumber = transactionNumber;
            return this;
        }

        public Builder operationalDayNumber(Integer operationalDayNumber) {
            this.operationalDayNumber = operationalDayNumber;
            return this;
        }

        public Builder cardMethod(String cardMethod) {
            this.cardMethod = cardMethod;
            return this;
        }

        public Builder cardHolderName(String cardHolderName) {
            this.cardHolderName = cardHolderName;
            return this;
        }

        public Builder expiryDate(String expiryDate) {
            this.expiryDate = expiryDate;
            return this;
        }

        public Builder rrn(String rrn) {
            this.rrn = rrn;
            return this;
        }

        public Builder pan(String pan) {
            this.pan = pan;
            return this;
        }

        public Builder receiptNumber(String receiptNumber) {
            this.receiptNumber = receiptNumber;
            return this;
        }

        public Builder authorizationCode(String authorizationCode) {
            this.authorizationCode = authorizationCode;
            return this;
        }

        public Builder terminalId(String terminalId) {
            this.terminalId = terminalId;
            return this;
        }

        public Builder cardEntryType(CardTransTypeConv cardEntryType) {
            this.cardEntryType = cardEntryType;
            return this;
        }

        public Builder pinEntered(Boolean pinEntered) {
            this.pinEntered = pinEntered;
            return this;
        }

        public Builder serialNumber(String serialNumber) {
            this.serialNumber = serialNumber;
            return this;
        }

        public Builder hostResponseCode(String hostResponseCode) {
            this.hostResponseCode = hostResponseCode;
            return this;
        }

        public Builder terminalReceipt(String terminalReceipt) {
            this.terminalReceipt = terminalReceipt;
            return this;
        }

        public Builder piData(PIData piData) {
            this.piData = piData;
            return this;
        }

        public ConfirmDto build() {
            return new ConfirmDto(this);
        }
    }
}
