/*
 * Result of a registration request, carrying a status string and a request code beside the
 * outcome.
 */
package ru.fenvavo.mpos.service.handling.result;

import ru.fenvavo.mpos.service.commons.data.ResultType;

public class SendRegisterRequestResult extends BaseResult {

    private String status;

    private String requestCode;

    public SendRegisterRequestResult(ResultType type, String error, String status, String requestCode) {
        // Uses the two-argument superclass constructor, so this class sets no error code.
        super(type, error);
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
