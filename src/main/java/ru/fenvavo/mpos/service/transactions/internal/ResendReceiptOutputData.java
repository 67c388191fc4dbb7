/*
 * Wraps the outcome of a receipt resend with its ResendReceiptResponse, passing result type,
 * description and response to the base class and null for the last argument.
 */
package ru.fenvavo.mpos.service.transactions.internal;

import ru.fenvavo.mpos.service.commons.data.BaseOutputData;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.transactions.network.ResendReceiptResponse;

public class ResendReceiptOutputData extends BaseOutputData<ResendReceiptResponse> {
    public ResendReceiptOutputData(ResultType resultType, String description, ResendReceiptResponse response) {
        super(resultType, description, response, null);
    }
}
