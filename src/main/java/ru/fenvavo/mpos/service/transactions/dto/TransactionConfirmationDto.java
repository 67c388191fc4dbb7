/*
 * Holds a transaction confirmation's signature, e-mail, phone, QR code and payment URL. An
 * instance comes either from the nested Builder through the private constructor or, for
 * subclasses, from the protected copy constructor, which copies all five fields from another
 * instance. Unset fields read back as null.
 */
package ru.fenvavo.mpos.service.transactions.dto;

import ru.fenvavo.mpos.service.commons.data.DataTransferObject;

public class TransactionConfirmationDto extends DataTransferObject {

    private String signature;
    private String email;
    private String phone;
    private String qrCode;
    private String paymentUrl;

    private TransactionConfirmationDto(Builder builder) {
        signature = builder.signature;
        email = builder.email;
        phone = builder.phone;
        qrCode = builder.qrCode;
        paymentUrl = builder.paymentUrl;
    }

    /**
     * Lets a subclass such as SendEcomEmailDto start from a DTO made by this Builder, since the
     * Builder-taking constructor is private. The five string references are copied one field at a
     * time.
     */
    protected TransactionConfirmationDto(TransactionConfirmationDto dto) {
        signature = dto.signature;
        email = dto.email;
        phone = dto.phone;
        qrCode = dto.qrCode;
        paymentUrl = dto.paymentUrl;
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

    public String getQrCode() {
        return qrCode;
    }

    public String getPaymentUrl() {
        return paymentUrl;
    }

    public static class Builder {

        private String signature;
        private String email;
        private String phone;
        private String qrCode;
        private String paymentUrl;

        public Builder() {
        }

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

        public Builder qrCode(String qrCode) {
            this.qrCode = qrCode;
            return this;
        }

        public Builder paymentUrl(String paymentUrl) {
            this.paymentUrl = paymentUrl;
            return this;
        }

        /**
         * Each call creates a new DTO from the builder's current values, so one builder can
         * produce several instances.
         */
        public TransactionConfirmationDto build() {
            return new TransactionConfirmationDto(this);
        }
    }
}
