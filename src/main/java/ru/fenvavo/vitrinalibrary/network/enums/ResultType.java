package ru.fenvavo.vitrinalibrary.network.enums;

/**
 * Result types keyed by integer codes from -1 to 3, with lookup by code.
 */
public enum ResultType {

    UNKNOWN(-1),
    SUCCESS(0),
    ERROR(1),
    REPEAT(2),
    EXCEPTION(3);

    private int code;

    ResultType(int code) {
        this.code = code;
    }

    /**
     * Scans all constants in declaration order; a code with no match, such as 7, returns UNKNOWN.
     */
    public ResultType getByCode(int code) {
        for (ResultType item : values()) {
            if (item.getCode() == code) {
                return item;
            }
        }

        return UNKNOWN;
    }

    public int getCode() {
        return code;
    }
}
