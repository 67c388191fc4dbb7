/*
 * Result of a log-out, holding its type, description and server response.
 */
package ru.fenvavo.mpos.service.authorization;

import ru.fenvavo.mpos.service.authorization.network.LogOutResponse;
import ru.fenvavo.mpos.service.commons.data.BaseOutputData;
import ru.fenvavo.mpos.service.commons.data.ResultType;

public class LogOutOutputData extends BaseOutputData<LogOutResponse> {

    public LogOutOutputData(ResultType resultType, String description, LogOutResponse response) {
        // A log-out has no result code, so null is passed for it.
        super(resultType, description, response, null);
    }
}
