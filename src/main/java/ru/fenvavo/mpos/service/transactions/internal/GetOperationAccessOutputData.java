/*
 * Immutable result of an operation-access request. It holds the result type, the description, the
 * network response and that response's result code.
 */
package ru.fenvavo.mpos.service.transactions.internal;

import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.transactions.network.GetOperationAccessResponse;

public class GetOperationAccessOutputData {

    private final ResultType resultType;
    private final String description;
    private final GetOperationAccessResponse response;
    private final String resultCode;

    public GetOperationAccessOutputData(ResultType resultType, String description, GetOperationAccessResponse response) {
        this.resultType = resultType;
        this.description = description;
        this.response = response;
        // The result code is copied from the response once, at construction. With a null response
        // it stays null, so callers can read it without first checking the response for null.
        if (response != null) {
            this.resultCode = response.getResultCode();
        } else {
            this.resultCode = null;
        }
    }

    public String getResultCode() {
        return resultCode;
    }

    public ResultType getResultType() {
        return resultType;
    }

    public String getDescription() {
        return description;
    }

    public GetOperationAccessResponse getResponse() {
        return response;
    }

}
