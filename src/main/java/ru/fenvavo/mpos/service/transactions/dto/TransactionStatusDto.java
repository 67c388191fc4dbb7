package ru.fenvavo.mpos.service.transactions.dto;

/**
 * Outcome of the card part of an operation, reported to the server: the status (ErrorStatus code), the card and the host's answer.
 */
public class TransactionStatusDto extends CardOperationDto {

    private final Integer status;

    private TransactionStatusDto(Builder builder) {
        super(builder);
        status = builder.status;
    }

    public Integer getStatus() {
        return status;
    }

    public static class Builder extends CardOperationDto.Builder<Builder> {

        private Integer status;

        public Builder status(Integer status) {
            this.status = status;
            return this;
        }

        public TransactionStatusDto build() {
            return new TransactionStatusDto(this);
        }
    }
}
