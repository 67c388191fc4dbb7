/*
 * Builds the request for /json/GetCurrentOperations from a GetCurrentTransactionsListDto. It
 * carries login and session, the phone time, and paging fields. RequestType, Limit and Offset are
 * copied from the DTO unchanged, with no range check. Limit and Offset are primitive ints, so the
 * serialized values are never null.
 */
package ru.fenvavo.mpos.service.transactions.network;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import ru.fenvavo.mpos.service.network.request.BaseRequest;
import ru.fenvavo.mpos.service.network.request.collectors.AuthorizationRequestDataCollector;
import ru.fenvavo.mpos.service.network.request.collectors.PositionAndTimeRequestDataCollector;
import ru.fenvavo.mpos.service.network.serialization.IgnoreRoot;
import ru.fenvavo.mpos.service.network.serialization.JsonPath;
import ru.fenvavo.mpos.service.transactions.dto.GetCurrentTransactionsListDto;

@JsonPath("/json/GetCurrentOperations")
public class GetCurrentTransactionListRequest extends BaseRequest {

    @Expose
    @IgnoreRoot
    private AuthorizationRequestDataCollector authorizationRequestDataCollector;

    @Expose
    @IgnoreRoot
    private PositionAndTimeRequestDataCollector positionAndTimeRequestDataCollector;

    /**
     * Passed through as the DTO supplies it; no allowed values are checked here.
     */
    @Expose
    @SerializedName("RequestType")
    private String requestType;
    /**
     * Together with Offset, selects a page: for example Limit 20 and Offset 40 ask for the third
     * page of twenty.
     */
    @Expose
    @SerializedName("Limit")
    private int limit;
    @Expose
    @SerializedName("Offset")
    private int offset;

    public GetCurrentTransactionListRequest(GetCurrentTransactionsListDto data) {
        // Only login and session are filled; the other two slots are null.
        authorizationRequestDataCollector = new AuthorizationRequestDataCollector(
                data.getLogin(),
                null,
                data.getSession(),
                null);

        // Only the phone time is filled; the other position and time slots stay null.
        positionAndTimeRequestDataCollector = new PositionAndTimeRequestDataCollector(
                data.getTransactionPhoneTime(),
                null,
                null,
                null);

        requestType = data.getRequestType();
        limit = data.getLimit();
        offset = data.getOffset();

    }

}
