/*
 * Wraps the result of sending an e-commerce email with its SendEcomEmailResponse, passing result
 * type, description and response to the base class with null last.
 */
package ru.fenvavo.mpos.service.transactions.internal;

import ru.fenvavo.mpos.service.commons.data.BaseOutputData;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.transactions.network.SendEcomEmailResponse;

public class SendEcomEmailOutputData extends BaseOutputData<SendEcomEmailResponse> {
    public SendEcomEmailOutputData(ResultType resultType, String description, SendEcomEmailResponse response) {
        super(resultType, description, response, null);
    }
}
