/*
 * Outcome of the connection check. Because null is passed as the result code, BaseOutputData takes
 * the code from the response, or keeps null when there is no response.
 */
package ru.fenvavo.mpos.service.configuration;

import ru.fenvavo.mpos.service.commons.data.BaseOutputData;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.configuration.network.CheckConnectionResponse;

public class CheckConnectionOutputData extends BaseOutputData<CheckConnectionResponse> {

    public CheckConnectionOutputData(ResultType resultType, String description, CheckConnectionResponse response) {
        super(resultType, description, response, null);
    }
}
