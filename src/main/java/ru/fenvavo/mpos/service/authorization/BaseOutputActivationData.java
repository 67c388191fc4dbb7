/*
 * Base for activation output data that keeps its own result code. The parent receives null as its
 * fourth constructor argument, and getResultCode is overridden to return the code passed to this
 * constructor instead.
 */
package ru.fenvavo.mpos.service.authorization;

import ru.fenvavo.mpos.service.commons.data.BaseOutputData;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.network.response.BaseResponse;

public abstract class BaseOutputActivationData<T extends BaseResponse> extends BaseOutputData<T> {


    private final String resultCode;


    public BaseOutputActivationData(
            ResultType resultType,
            String description,
            T response,
            String resultCode) {
        super(resultType, description, response,null);

        this.resultCode = resultCode;
    }

    @Override
    public String getResultCode() {
        return resultCode;
    }

}
