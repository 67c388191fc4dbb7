/*
 * Base result handed to an external caller: an outcome type, an optional description and a result
 * code, all final. The three constructors differ only in how the code is set, and subclasses pass
 * type and description through the two-argument constructor.
 */
package ru.fenvavo.mpos.service.result;

import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.data.dynamic.objects.result.ResultCode;

/**
 * общий результат обработчика коллбека для внешнего пользователя
 */
public class Result {
    private final ResultType resultType;
    // дополнительное описание ошибки или сообщения
    private final String description;
    private final ResultCode resultCode;

    /**
     * Keeps no description (null), and the code falls back to UNKNOWN.
     */
    public Result(ResultType resultType) {
        this.resultType = resultType;
        this.description = null;
        this.resultCode = ResultCode.UNKNOWN;
    }

    public Result(ResultType resultType, String description) {
        this.resultType = resultType;
        this.description = description;
        this.resultCode = ResultCode.UNKNOWN;
    }

    /**
     * Maps the string code through ResultCode.fromStringCode, while the other two constructors fix
     * the code at UNKNOWN.
     */
    public Result(ResultType resultType, String description, String resultCode) {
        this.resultCode = ResultCode.fromStringCode(resultCode);
        this.resultType = resultType;
        this.description = description;
    }

    public ResultType getResultType() {
        return resultType;
    }

    public String getDescription() {
        return description;
    }

    public ResultCode getResultCode() {
        return resultCode;
    }
}
