/*
 * Immutable carrier of a card operation as it goes online: its day and number, the amount and the
 * masked card number. A Builder collects them with chained setters that each return the same
 * builder, and build() copies the four values into final fields. Every field is boxed, so any
 * value left unset stays null.
 */
package ru.fenvavo.mpos.service.transactions.dto;

import ru.fenvavo.mpos.service.commons.data.DataTransferObject;

/**
 * The card operation as it goes online: its day and number, the amount and the masked card number.
 */
public class OnlineCardDataDto extends DataTransferObject {

    private final Integer operationalDayNumber;
    private final Integer transactionNumber;
    /**
     * Stored as given; this class does no scaling or rounding of the amount.
     */
    private final Long transactionAmount;
    private final String cardNumber;

    /**
     * Private: instances come only from Builder.build(), which hands over this builder once.
     */
    private OnlineCardDataDto(Builder builder) {
        operationalDayNumber = builder.operationalDayNumber;
        transactionNumber = builder.transactionNumber;
        transactionAmount = builder.transactionAmount;
        cardNumber = builder.cardNumber;
    }

    public Integer getOperationalDayNumber() {
        return operationalDayNumber;
    }

    public Integer getTransactionNumber() {
        return transactionNumber;
    }

    public Long getTransactionAmount() {
        return transactionAmount;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public static class Builder {

        private Integer operationalDayNumber;
        private Integer transactionNumber;
        private Long transactionAmount;
        private String cardNumber;

        public Builder operationalDayNumber(Integer operationalDayNumber) {
            this.operationalDayNumber = operationalDayNumber;
            return this;
        }

        public Builder transactionNumber(Integer transactionNumber) {
            this.transactionNumber = transactionNumber;
            return this;
        }

        public Builder transactionAmount(Long transactionAmount) {
            this.transactionAmount = transactionAmount;
            return this;
        }

        public Builder cardNumber(String cardNumber) {
            this.cardNumber = cardNumber;
            return this;
        }

        /**
         * Each call makes a new object from the builder's current values, so one builder can
         * produce several instances, and a later one sees any changes made in between.
         */
        public OnlineCardDataDto build() {
            return new OnlineCardDataDto(this);
        }
    }
}
