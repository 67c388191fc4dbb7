/*
 * Maps the three-digit error codes that the server returns to named constants. Lookup goes by the
 * exact string, and UNKNOWN catches every code not listed.
 */
package ru.fenvavo.mpos.service.network.response.enums;

@SuppressWarnings("unused")
public enum ErrorResponseCodes {

    UNKNOWN_OS("002"),
    ACCESS_DENIED_UNKNOWN_CURRENCY("006"),
    INCORRECT_CURRENCY("007"),
    EMITTER_REFUSE("011"),
    OPERATION_PROCESSING("022"),
    WRONG_AMOUNT("023"),
    WRONG_MESSAGE_FORMAT("030"),
    UNKNOWN_SESSION("031"),
    INACTIVE_COMPANY("035"),
    UNKNOWN_LOGIN("040"),
    WRONG_PASSWORD("041"),
    INACTIVE_LOGIN("042"),
    BLOCKED_OPERATOR("043"),
    OLD_VERSION("044"),
    TECHNICAL_ERROR("099"),
    BLOCKED_ACTIVATION("101"),
    ACTIVATION_CODE_SEND_ERROR("102"),
    WRONG_ACTIVATION_CODE("102"),
    EXPIRED_ACTIVATION_CODE("104"),
    INACTIVE_LOGIN_ACTIVATION("105"),
    DENIED_REFUND_FOR_TRANSACTION("110"),
    NO_LICENSE("120"),
    UNKNOWN_TERMINAL("130"),
    BLOCKED_COMPANY("140"),

    //For any codes that are not described or to show them as is
    UNKNOWN("");

    private String code;

    ErrorResponseCodes(final String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    /**
     * Scans the constants in declaration order and returns the first whose code equals the
     * argument. For example, "041" gives WRONG_PASSWORD. Where two constants share a code, the
     * earlier one wins. A null or unmatched code falls through to UNKNOWN.
     */
    public static ErrorResponseCodes getErrorByCode(final String code) {
        for (ErrorResponseCodes codes : ErrorResponseCodes.values()) {
            if (codes.getCode().equals(code)) {
                return codes;
            }
        }
        return ErrorResponseCodes.UNKNOWN;
    }
}
