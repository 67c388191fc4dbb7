package ru.fenvavo.mpos.service.transactions.network;

import ru.fenvavo.mpos.service.network.request.BaseRequest;
import ru.fenvavo.mpos.service.network.request.collectors.AuthorizationRequestDataCollector;
import ru.fenvavo.mpos.service.network.request.collectors.PositionAndTimeRequestDataCollector;
import ru.fenvavo.mpos.service.network.serialization.IgnoreRoot;
import ru.fenvavo.mpos.service.transactions.dto.GetCurrentTransactionsListDto;

public class GetCurrentTransactionListRequest extends BaseRequest {

    @IgnoreRoot
    private AuthorizationRequestDataCollector authorizationRequestDataCollector;

    @IgnoreRoot
    private PositionAndTimeRequestDataCollector positionAndTimeRequestDataCollector;

    private String requestType;
    private int limit;
    private int offset;

    public GetCurrentTransactionListRequest(GetCurrentTransactionsListDto data) {
        authorizationRequestDataCollector = new AuthorizationRequestDataCollector(
                data.getLogin(),
                null,
                data.getSession(),
                null);

        positionAndTimeRequestDataCollector = new PositionAndTimeRequestDataCollector(
                data.getTransactionPhoneTime(),
                null,
                null,
                null);

        // requestType, limit and offset are copied once at construction. They page the transaction
        // list the server returns.
        requestType = data.getRequestType();
        limit = data.getLimit();
        offset = data.getOffset();

    }

}
