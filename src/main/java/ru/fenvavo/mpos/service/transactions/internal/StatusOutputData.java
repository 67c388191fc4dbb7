/*
 * Wraps a status query result and its StatusResponse, passing result type, description and
 * response to the base class with the last argument null.
 */
package ru.fenvavo.mpos.service.transactions.internal;

import ru.fenvavo.mpos.service.commons.data.BaseOutputData;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.transactions.network.StatusResponse;

public class StatusOutputData extends BaseOutputData<StatusResponse> {

    public StatusOutputData(ResultType resultType, String description, StatusResponse response) {
        super(resultType, description, response, null);
    }
}
