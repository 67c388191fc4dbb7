package ru.fenvavo.mpos.service.data.dynamic.objects.result;

/**
 * Класс состояний ответов от ВХ
 */
public enum ResultCode {
    /**
     * Выполнено успешно
     */
    SUCCESS(0, ResultCodeGroup.SUCCESS),

    /**
     * ошибка совпадения id сессии
     */
    UNKNOWN_SESSION(31, ResultCodeGroup.UNKNOWN),

    /**
     * теоретически не возможно, но от ВХ она приходит
     */
    USER_NOT_FOUND(40, ResultCodeGroup.UNKNOWN),

    /**
     * теоретически не возможно, но от ВХ она приходит
     */
    USER_INACTIVE(42, ResultCodeGroup.UNKNOWN),

    /**
     * При вводе в течении 2-х минут был введен неверный и он не первой был
     */
    ACTIVATION_BLOCKED(101, ResultCodeGroup.ACTIVATION),

    /**
     * При запуске был введен неверный активационный код, запрос нового активационного кода
     */
    ACTIVATION_CODE_NOT_SENT(102, ResultCodeGroup.ACTIVATION),

    /**
     * 1ый или 2ой неверный активационный код
     */
    WRONG_ACTIVATION_CODE(103, ResultCodeGroup.ACTIVATION),

    /**
     * истечение времени действующего активационного кода
     */
    ACTIVATION_CODE_EXPIRED(104, ResultCodeGroup.ACTIVATION),

    /**
     * логина нет да и не будет
     */
    LOGIN_ACTIVATION_INACTIVE(105, ResultCodeGroup.ACTIVATION),

    /**
     * Терминал не привязан к мерчанту
     */
    UNKNOWN_TERMINAL(130, ResultCodeGroup.PAYMENT),

    /**
     * Терминал привязан к другому мерчанту
     */
    TERMINAL_IN_ANOTHER_MERCHANT(131, ResultCodeGroup.PAYMENT),

    /**
     * В ответе "обработка транзакции не установлена"
     */
    NEED_LAST_OPERATION_STATUS(223, ResultCodeGroup.PAYMENT),

    /**
     * Платёжный шлюз отклонил транзакцию
     */
    DECLINED_BY_HOST(11, ResultCodeGroup.PAYMENT),

    /**
     * Неизвестный ответ от банка
     */
    UNKNOWN(-1, ResultCodeGroup.UNKNOWN),

    /**
     * Не удалось подключиться к ВХ
     */
    UNKNOWN_SERVER(-2, ResultCodeGroup.SERVER);

    /**
     * The initial 0 is always overwritten by the constructor.
     */
    private int code = 0;
    private ResultCodeGroup group;

    ResultCode(int code, ResultCodeGroup group) {
        this.code = code;
        this.group = group;
    }

    public int getCode() {
        return code;
    }

    public ResultCodeGroup getGroup() {
        return group;
    }

    /**
     * Null or non-numeric text gives UNKNOWN. Numeric text goes through fromIntegerCode, so "223"
     * gives NEED_LAST_OPERATION_STATUS and "999" gives UNKNOWN. This method never returns null,
     * because the parsed int is always boxed to a non-null value.
     */
    public static ResultCode fromStringCode(String strCode) {
        if (strCode == null) {
            return UNKNOWN;
        }
        int intCode;
        try {
            intCode = Integer.parseInt(strCode);
        } catch (NumberFormatException e) {
            return UNKNOWN;
        }
        return fromIntegerCode(intCode);
    }

    /**
     * Null input returns null, unlike fromStringCode. A code with no matching constant returns
     * UNKNOWN. The scan takes the first match in declaration order, so codes must stay unique.
     */
    public static ResultCode fromIntegerCode(Integer code) {
        if (code == null) {
            return null;
        } else {
            for (ResultCode resultCode : ResultCode.values()) {
                // The Integer is unboxed here, so this compares values, not references.
                if (resultCode.getCode() == code) {
                    return resultCode;
                }
            }
            return UNKNOWN;
        }
    }
}
