/*
 * Result of sending a registration request, adding a status and a request code, kept as given, to
 * the base type and description. The base result code stays UNKNOWN.
 */
package ru.fenvavo.mpos.service.result;

import ru.fenvavo.mpos.service.commons.data.ResultType;

public class SendRegisterRequestExternalResult extends Result {

    private String status;
    private String requestCode;

    public SendRegisterRequestExternalResult(ResultType resultType, String description, String status, String requestCode) {
        super(resultType, description);
        this.status = status;
        this.requestCode = requestCode;
    }

    public String getStatus() {
        return status;
    }

    public String getRequestCode() {
        return requestCode;
    }
}
