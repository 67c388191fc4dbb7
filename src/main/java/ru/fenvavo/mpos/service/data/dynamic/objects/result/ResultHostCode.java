/*
 * Maps the bank's numeric answer codes to constants, parsing either text or Integer input.
 */
package ru.fenvavo.mpos.service.data.dynamic.objects.result;

/**
 * Класс состояний ответов от банка.
 */
public enum ResultHostCode {
    UNKNOWN(-1),
    REPEAT_ONLY_CONTACT_TRANSACTION(82),
    REPEAT_TRANSACTION(201);

    private int code = 0;

    ResultHostCode(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    /**
     * Null or non-numeric text gives UNKNOWN; a parseable number goes through fromIntegerCode, so
     * "201" gives REPEAT_TRANSACTION.
     */
    public static ResultHostCode fromStringCode(String strCode) {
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
     * Scans values() in declaration order; a null argument returns null rather than UNKNOWN, and
     * an unmatched number such as 5 returns UNKNOWN.
     */
    public static ResultHostCode fromIntegerCode(Integer code) {
        if (code == null) {
            return null;
        } else {
            for (ResultHostCode resultCode : ResultHostCode.values()) {
                if (resultCode.getCode() == code) {
                    return resultCode;
                }
            }
            return UNKNOWN;
        }
    }
}
