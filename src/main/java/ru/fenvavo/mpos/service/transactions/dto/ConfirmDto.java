/*
 * Adds to the shared card-operation fields how the customer confirmed: signature, e-mail, phone
 * and PI data. Its Builder extends the generic shared builder with itself as the type argument, so
 * shared setters and its own setters chain in any order. build() passes the builder up to the
 * shared constructor first and then copies the four fields of its own.
 */
package ru.fenvavo.mpos.service.transactions.dto;

import ru.fenvavo.mpos.service.transactions.data.PIData;

/**
 * Confirmation of an operation the host approved: how the customer confirmed it (signature, receipt e-mail or phone), the card and the host's answer.
 */
public class ConfirmDto extends CardOperationDto {

    private final String signature;
    private final String email;
    private final String phone;
    private final PIData piData;

    /**
     * Private: a ConfirmDto can only come from Builder.build().
     */
    private ConfirmDto(Builder builder) {
        super(builder);
        signature = builder.signature;
        email = builder.email;
        phone = builder.phone;
        piData = builder.piData;
    }

    public String getSignature() {
        return signature;
    }

    public String getEmail() {
        return email;
    }

    public String getPhone() {
        return phone;
    }

    public PIData getPiData() {
        return piData;
    }

    public static class Builder extends CardOperationDto.Builder<Builder> {

        private String signature;
        private String email;
        private String phone;
        private PIData piData;

        /**
         * This class's own setters return this directly, which is already a Builder, so they need
         * no self() cast.
         */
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

        public Builder piData(PIData piData) {
            this.piData = piData;
            return this;
        }

        public ConfirmDto build() {
            return new ConfirmDto(this);
        }
    }
}
