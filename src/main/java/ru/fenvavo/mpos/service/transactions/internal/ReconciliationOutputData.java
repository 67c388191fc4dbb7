/*
 * Wraps a reconciliation result for any session response subtype, passing result type, description
 * and response to the base class with its last argument null.
 */
package ru.fenvavo.mpos.service.transactions.internal;

import ru.fenvavo.mpos.service.commons.data.BaseOutputData;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.network.response.BaseSessionResponse;

public class ReconciliationOutputData<T extends BaseSessionResponse> extends BaseOutputData<T> {

    public ReconciliationOutputData(ResultType resultType, String description, T response) {
        super(resultType, description, response, null);
    }
}
