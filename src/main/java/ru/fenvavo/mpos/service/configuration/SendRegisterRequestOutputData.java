/*
 * Outcome of a merchant application. Because null is passed as the result code, the code always
 * comes from the response, and it stays null when no response arrived.
 */
package ru.fenvavo.mpos.service.configuration;

import ru.fenvavo.mpos.service.commons.data.BaseOutputData;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.configuration.network.SendRegisterRequestResponse;

public class SendRegisterRequestOutputData extends BaseOutputData<SendRegisterRequestResponse> {

    public SendRegisterRequestOutputData(ResultType resultType, String description, SendRegisterRequestResponse response) {
        super(resultType, description, response, null);
    }
}
