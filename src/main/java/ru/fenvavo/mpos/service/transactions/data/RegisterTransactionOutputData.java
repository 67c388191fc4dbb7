/*
 * Result of registering a transaction, typed to a BaseSessionResponse subtype; the constructor
 * hands the result type, error message and response to BaseOutputData and adds nothing else.
 */
package ru.fenvavo.mpos.service.transactions.data;

import ru.fenvavo.mpos.service.commons.data.BaseOutputData;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.network.response.BaseSessionResponse;

public class RegisterTransactionOutputData<T extends BaseSessionResponse> extends BaseOutputData<T> {

    public RegisterTransactionOutputData(ResultType resultType, String errorMessage, T baseResponse, String serviceEventData) {
        super(resultType, errorMessage, baseResponse, null);
    }

}
