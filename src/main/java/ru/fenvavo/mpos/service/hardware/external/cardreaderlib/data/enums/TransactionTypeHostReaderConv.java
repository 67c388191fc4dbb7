package ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums;

public enum TransactionTypeHostReaderConv {

    UNKNOWN(""), // Тип транзакции неизвестен
    PAYMENT("payment"),// Платеж
    REFUND("refund"),// Возврат
    CANCEL("cancel"),// Отмена
    REVERSAL_OF_LAST("reversalOfLast"),// Реверс последней транзакции
    RECONCILIATION("reconciliation"),// Сверка итогов дня
    RECONCILIATION_NOT_CLOSE_DAY("ReconciliationNotCloseDay"),// Сверка итогов дня без закрытия дня
    TID_REQUEST("TID"),//Запрос номера терминала
    REQUEST_LAST_TRANSACTION_INFORMATION("lastTransactionInformation");// Информация по последней операции

    private final String code;

    TransactionTypeHostReaderConv(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    /**
     * Codes are compared exactly and case-sensitively. Their casing varies ("TID",
     * "ReconciliationNotCloseDay", "payment"), so callers must send them as written. A null or
     * unmatched code gives UNKNOWN.
     */
    public static TransactionTypeHostReaderConv getByCode(String code) {
        for (TransactionTypeHostReaderConv transactionType : values())
            if (transactionType.getCode().equals(code)) {
                return transactionType;
            }
        return UNKNOWN;
    }
}
