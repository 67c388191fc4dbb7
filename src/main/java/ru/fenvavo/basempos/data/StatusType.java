/*
 * Maps textual status codes to constants: fromStringCode returns STATUS_OK for "0", STATUS_ERROR
 * for "1", and STATUS_UNKNOWN for null or any unmatched code, such as "2".
 */
package ru.fenvavo.basempos.data;

public enum StatusType {

    STATUS_OK("0"),
    STATUS_ERROR("1"),
    STATUS_UNKNOWN("");

    private String statusCode;

    StatusType(String code){
        this.statusCode = code;
    }

    private static StatusType getCode(String code){
        for (StatusType statusCode : StatusType.values()){
            if (statusCode.getCode().equals(code)){
                return statusCode;
            }
        }

        return STATUS_UNKNOWN;
    }

    public String getCode() {
        return statusCode;
    }

    public static StatusType fromStringCode(String strCode) {
        return strCode == null ? STATUS_UNKNOWN : getCode(strCode);
    }
}
