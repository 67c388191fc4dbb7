/*
 * Builds the request body for the reconciliations-list call from a GetReconciliationsDto. It
 * carries login and session, the phone-side transaction time, an optional date range, and the
 * paging values limit and offset. All collectors are created in the constructor, and the date
 * collector only when the DTO has filter data.
 */
package ru.fenvavo.mpos.service.transactions.network;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import ru.fenvavo.mpos.service.data.dynamic.objects.DateFilterData;
import ru.fenvavo.mpos.service.network.request.BaseRequest;
import ru.fenvavo.mpos.service.network.request.collectors.AuthorizationRequestDataCollector;
import ru.fenvavo.mpos.service.network.request.collectors.DateFilterRequestDataCollector;
import ru.fenvavo.mpos.service.network.request.collectors.PositionAndTimeRequestDataCollector;
import ru.fenvavo.mpos.service.network.serialization.IgnoreRoot;
import ru.fenvavo.mpos.service.network.serialization.JsonPath;
import ru.fenvavo.mpos.service.transactions.dto.GetReconciliationsDto;

@JsonPath(value = "/json/GetReconciliations")
public class GetReconciliationsRequest extends BaseRequest {

    @IgnoreRoot
    @Expose
    private AuthorizationRequestDataCollector authorizationRequestDataCollector;

    @IgnoreRoot
    @Expose
    private PositionAndTimeRequestDataCollector positionAndTimeRequestDataCollector;

    @IgnoreRoot
    @Expose
    private DateFilterRequestDataCollector dateFilterRequestDataCollector;

    @Expose
    @SerializedName("Limit")
    private int limit;

    @Expose
    @SerializedName("Offset")
    private int offset;

    public GetReconciliationsRequest(GetReconciliationsDto data) {
        this.authorizationRequestDataCollector = new AuthorizationRequestDataCollector(data.getLogin(), null, data.getSession(), null);
        this.positionAndTimeRequestDataCollector = new PositionAndTimeRequestDataCollector(data.getTransactionPhoneTime(), null, null, null);

        DateFilterData filterData = data.getFilterData();
        // Without filter data the date collector stays null, and with Gson's default null handling
        // no date bounds are written.
        if(filterData != null) {
            this.dateFilterRequestDataCollector = new DateFilterRequestDataCollector(filterData.getDateMin(), filterData.getDateMax());
        }

        // Limit and offset are copied as given, with no range check here.
        this.limit = data.getLimit();
        this.offset = data.getOffset();
    }
}
