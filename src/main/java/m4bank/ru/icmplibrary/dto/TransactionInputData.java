/*
 * Immutable input of one terminal operation. ConvertExternalToInternalTransaction reads the type,
 * amount and currency code from it, and a null currency code there means the default one.
 */
package m4bank.ru.icmplibrary.dto;

import m4bank.ru.icmplibrary.operation.enums.transaction.IcmpOperationType;

/**
 * Входные данные операции ICMP: тип, сумма в копейках, код валюты, идентификатор мерчанта и
 * номер исходной операции (для возврата и отмены)
 */
public class TransactionInputData {

    /**
     * Must not be null when converted, because its code is read without a check.
     */
    private final IcmpOperationType icmpOperationType;
    /**
     * A long in minor units, which the conversion pads with zeros to 12 digits.
     */
    private final long amount;
    private final String currencyCode;
    private final String merchandId;
    private final String operationNumber;

    public TransactionInputData(IcmpOperationType icmpOperationType, long amount, String currencyCode,
                                String merchandId, String operationNumber) {
        this.icmpOperationType = icmpOperationType;
        this.amount = amount;
        this.currencyCode = currencyCode;
        this.merchandId = merchandId;
        this.operationNumber = operationNumber;
    }

    public IcmpOperationType getIcmpOperationType() {
        return icmpOperationType;
    }

    public long getAmount() {
        return amount;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public String getMerchandId() {
        return merchandId;
    }

    public String getOperationNumber() {
        return operationNumber;
    }
}
