package ru.fenvavo.mpos.service.externalapplication.enums;

public enum ExtAppTypeOperation {

    /**
     * Неизвестный тип запроса
     */
    UNKNOWN(""),
    /**
     * Оплата товаров и услуг по карте
     */
    CARD_PAYMENT("CardPayment"),
    /**
     * Оплата товаров и услуг наличными
     */
    CASH_PAYMENT("CashPayment"),
    /**
     * Возврат (отмена) совершенной операции
     */
    REVERSAL("Reversal"),
    /**
     * Возврат банковской картой
     */
    CARD_REFUND("CardRefund"),
    /**
     * Возврат наличными
     */
    CASH_REFUND("CashRefund"),
    /**
     * Получение перечня операций
     */
    GET_OPERATION_LIST("GetOperationList"),
    /**
     * Сверка итогов
     */
    RECONCILIATION("Reconciliation"),
    /**
     * Сверка итогов без закрытия дня
     */
    RECONCILIATION_NOT_CLOSE_DAY("ReconciliationNotCloseDay"),
    /**
     * Запрос на обновление прошивки
     */
    UPDATE_FIRMWARE("UpdateFirmware"),
    /**
     * Оплата через AliPay
     */
    ALIPAY("Alipay"),
    /**
     * Оплата через Ecom
     */
    ECOM("Ecom"),

    /**
     * Получить список сверок
     */
    GET_RECONCILIATION_LIST("ReconciliationList");

    /**
     * The code, not the constant name, is the wire value, e.g. GET_RECONCILIATION_LIST is
     * "ReconciliationList".
     */
    private final String code;

    ExtAppTypeOperation(final String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    /**
     * Фабрика получения значения перечисления
     *
     * @param code код типа запроса
     * @return тип запроса
     */
    public static ExtAppTypeOperation getByCode(final String code) {
        // Exact, case-sensitive match on the code. The first match in declaration order wins, so
        // codes must stay unique. A null or unmatched code returns UNKNOWN, and "" matches
        // UNKNOWN's own code.
        for (ExtAppTypeOperation typ : values()) {
            if (typ.getCode().equals(code)) {
                return typ;
            }
        }
        return UNKNOWN;
    }

}
