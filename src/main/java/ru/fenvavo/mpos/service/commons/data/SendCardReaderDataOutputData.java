/*
 * Card reader data result that forwards type, description and response to BaseOutputData, always
 * passing null as its fourth argument.
 */
package ru.fenvavo.mpos.service.commons.data;

import ru.fenvavo.mpos.service.network.response.BaseResponse;

public class SendCardReaderDataOutputData<T extends BaseResponse> extends BaseOutputData<T> {

    public SendCardReaderDataOutputData(ResultType resultType, String resultDescription, T responseSDK) {
        super(resultType, resultDescription, responseSDK,null);
    }

}
