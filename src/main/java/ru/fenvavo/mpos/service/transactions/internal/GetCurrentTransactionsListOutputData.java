/*
 * Result wrapper for a request for the current transactions list. It holds a result type, a
 * description and the list response, and passes null as the base's fourth argument.
 */
package ru.fenvavo.mpos.service.transactions.internal;

import ru.fenvavo.mpos.service.commons.data.BaseOutputData;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.transactions.network.GetCurrentTransactionListResponse;

public class GetCurrentTransactionsListOutputData extends BaseOutputData<GetCurrentTransactionListResponse> {

    public GetCurrentTransactionsListOutputData(ResultType resultType, String description, GetCurrentTransactionListResponse response) {
        super(resultType, description, response, null);
    }

}
