/*
 * Result of resending a receipt, carrying only the outcome, error text and error code.
 */
package ru.fenvavo.mpos.service.handling.result;

import ru.fenvavo.mpos.service.commons.data.ResultType;

public class ResendReceiptResult extends BaseResult {

    public ResendReceiptResult(ResultType type, String error, String errorCode) {
        super(type, error, errorCode);
    }
}
