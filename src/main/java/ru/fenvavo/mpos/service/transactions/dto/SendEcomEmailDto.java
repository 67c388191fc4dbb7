/*
 * Builds an e-mail sending request that adds login and session to the e-mail, payment URL and QR
 * code held by TransactionConfirmationDto. Its constructor builds a parent DTO from those three
 * values and passes it to the parent's protected copy constructor, so signature and phone always
 * stay null.
 */
package ru.fenvavo.mpos.service.transactions.dto;

public class SendEcomEmailDto extends TransactionConfirmationDto {

    private String login;
    private String session;

    private SendEcomEmailDto(
            Builder builder
    ) {
        // The qualified name is needed because, inside this class, plain Builder means the nested
        // SendEcomEmailDto.Builder. The temporary parent DTO is discarded once its fields are
        // copied.
        super(new TransactionConfirmationDto.Builder().email(
                builder.email
        ).paymentUrl(
                builder.paymentUrl
        ).qrCode(
                builder.qrCode
        ).build());
        login = builder.login;
        session = builder.session;
    }

    public String getLogin() {
        return login;
    }

    public String getSession() {
        return session;
    }

    public static class Builder {

        private String login;
        private String session;

        private String email;

        private String qrCode;
        private String paymentUrl;

        public Builder() {
        }

        public Builder login(String login) {
            this.login = login;
            return this;
        }

        public Builder session(String session) {
            this.session = session;
            return this;
        }

        public Builder email(String email) {
            this.email = email;
            return this;
        }

        public Builder paymentUrl(String paymentUrl) {
            this.paymentUrl = paymentUrl;
            return this;
        }

        public Builder qrCode(String qrCode) {
            this.qrCode = qrCode;
            return this;
        }

        public SendEcomEmailDto build() {
            return new SendEcomEmailDto(this);
        }
    }
}
