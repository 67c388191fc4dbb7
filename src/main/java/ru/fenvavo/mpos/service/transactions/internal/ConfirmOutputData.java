/*
 * Result wrapper for a confirm request: a result type, a description and a typed session response.
 * The constructor always passes null as the base's fourth argument.
 */
package ru.fenvavo.mpos.service.transactions.internal;

import ru.fenvavo.mpos.service.commons.data.BaseOutputData;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.network.response.BaseSessionResponse;

public class ConfirmOutputData<T extends BaseSessionResponse> extends BaseOutputData<T> {

    public ConfirmOutputData(ResultType resultType, String description, T response) {
        super(resultType, description, response, null);
    }

}
