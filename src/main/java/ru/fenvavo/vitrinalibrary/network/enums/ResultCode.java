/*
 * Maps a numeric result code string to a ResultCode.
 */
package ru.fenvavo.vitrinalibrary.network.enums;

public enum ResultCode {
    UNKNOWN(-1),
    SUCCESSFULL(0);

    private int resultCode;

    ResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    /**
     * A null or non-numeric string makes parseInt throw, which returns UNKNOWN; "0" yields
     * SUCCESSFULL, while "-1" and any other number yield UNKNOWN.
     */
    public static ResultCode getFromString(String codeString) {
        int code;
        try {
            code = Integer.parseInt(codeString);
        } catch (Exception e) {
            return UNKNOWN;
        }
        if (codeString != null) {
            for (ResultCode item : values()) {
                if (item.getResultCode() == code) {
                    return item;
                }
            }
        }
        return UNKNOWN;
    }

    public int getResultCode() {
        return resultCode;
    }
}
