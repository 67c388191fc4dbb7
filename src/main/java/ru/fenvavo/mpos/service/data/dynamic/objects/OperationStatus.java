/*
 * Maps numeric operation status codes, given as numbers or strings, to named statuses. UNKNOWN
 * (-1) is returned for anything that does not match.
 */
package ru.fenvavo.mpos.service.data.dynamic.objects;

public enum OperationStatus {

    /** Завершено. */
    COMPLETED(0),
    /** В обработке. */
    IN_PROGRESS(1),
    /** Требуется ручной анализ. */
    NEED_MANUAL_ANALYSIS(2),
    /** Откланено хостом. */
    HOST_REJECTION(3),
    /** Ожидание ответа терминала. */
    WAITING_FOR_TERMINAL(4),
    /** Таймаут хоста. */
    HOST_TIMEOUT(5),
    /** Отменено автоматически. */
    AUTO_REVERSED(6),
    /** Отменено. */
    REVERSED(7),
    /** Завершено c кассиром. */
    COMPLETED_CASHIER(8),
    /** Отменена без проверки. */
    REVERSED_WITHOUT_CHECK(10),
    /** Отменена с проверкой. */
    REVERSED_CHECK(11),
    /** Нет данных. */
    UNKNOWN(-1);

    private int code;

    OperationStatus(final int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    /**
     * A null string returns null, while statusFromIntegerCode returns UNKNOWN for null. Text that
     * is not a plain integer, such as " 7" with a leading space, returns UNKNOWN, and "7" parses
     * and resolves to REVERSED.
     */
    public static OperationStatus statusFromStringCode(final String strCode) {
        if (strCode == null) {
            return null;
        }
        int code;
        try {
            code = Integer.parseInt(strCode);
        } catch (final NumberFormatException exc) {
            return OperationStatus.UNKNOWN;
        }
        return statusFromIntegerCode(code);
    }

    public static OperationStatus statusFromIntegerCode(final Integer code) {
        if (code == null) {
            return OperationStatus.UNKNOWN;
        }
        // Scans the constants in order and compares codes as int after unboxing. The code 9 has no
        // constant and falls through to UNKNOWN, and -1 reaches UNKNOWN by matching it directly.
        for (final OperationStatus item: OperationStatus.values()) {
            if (item.getCode() == code) {
                return item;
            }
        }
        return OperationStatus.UNKNOWN;
    }

}
