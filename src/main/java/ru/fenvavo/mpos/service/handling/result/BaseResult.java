/*
 * Immutable shared result with a result type, a description and an optional result code, which the
 * two-argument constructor leaves null.
 */
package ru.fenvavo.mpos.service.handling.result;

import ru.fenvavo.mpos.service.commons.data.InternalResult;
import ru.fenvavo.mpos.service.commons.data.ResultType;

public class BaseResult implements InternalResult {

    private final ResultType resultType;
    private final String description;
    private final String resultCode;

    /**
     * Delegates with a null resultCode, so results built this way, such as
     * AddAdditionalCardReaderResult, return null from getResultCode.
     */
    public BaseResult(ResultType resultType, String description) {
        this(resultType, description, null);
    }

    public BaseResult(ResultType resultType, String description, String resultCode) {
        this.resultType = resultType;
        this.description = description;
        this.resultCode = resultCode;
    }

    public ResultType getResultType() {
        return resultType;
    }

    public String getDescription() {
        return description;
    }

    public String getResultCode() {
        return resultCode;
    }
}
