package ru.fenvavo.mpos.service.externalapplication.json.object.dto;

/**
 * Result code and text of an operation, to be answered to the application that asked for it.
 */
public class ExtAppResponseDto {

    private String resultCode;
    private String resultStr;

    public ExtAppResponseDto() {
    }

    public ExtAppResponseDto(String resultCode, String resultStr) {
        this.resultCode = resultCode;
        this.resultStr = resultStr;
    }

    public String getResultCode() {
        return resultCode;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public String getResultStr() {
        return resultStr;
    }

    public void setResultStr(String resultStr) {
        this.resultStr = resultStr;
    }
}
