/*
 * Holds the result code and result text shared by the response classes. Both are plain strings
 * with no validation.
 */
package ru.fenvavo.vitrinalibrary.vitrina.data;

/**
 * Базовый ответ
 */

public class BaseResponseInt {
    private String resultCode;
    private String resultStr;

    public String getResultCode() {
        return resultCode;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public void setResultStr(String resultString) { resultStr = resultString; }

    public String getResultStr() { return resultStr;}
}
