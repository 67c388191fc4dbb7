package ru.fenvavo.mpos.service.commons.data;

import ru.fenvavo.mpos.service.network.response.BaseResponse;

/**
 * Outcome of a module operation: its category, a description, the server response (if any) and a
 * result code. Without an explicit code the code of the response is used.
 */
public class BaseOutputData<T extends BaseResponse> {

    private final ResultType resultType;
    private final String description;
    private final T response;
    private final String resultCode;

    public BaseOutputData(ResultType resultType, String description, T response, String resultCode) {
        this.resultType = resultType;
        this.description = description;
        this.response = response;
        this.resultCode = resultCode == null && response != null ? response.getResultCode() : resultCode;
    }

    public ResultType getResultType() {
        return resultType;
    }

    public String getDescription() {
        return description;
    }

    public T getResponse() {
        return response;
    }

    public String getResultCode() {
        return resultCode;
    }
}
