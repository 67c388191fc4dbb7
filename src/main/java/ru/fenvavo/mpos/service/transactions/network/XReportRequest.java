/*
 * Request body, annotated with the path /json/xReport, built from an XReportDto: login and
 * session, the phone time, and the operational day and transaction numbers.
 */
package ru.fenvavo.mpos.service.transactions.network;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import ru.fenvavo.mpos.service.network.request.BaseRequest;
import ru.fenvavo.mpos.service.network.request.collectors.AuthorizationRequestDataCollector;
import ru.fenvavo.mpos.service.network.request.collectors.PositionAndTimeRequestDataCollector;
import ru.fenvavo.mpos.service.network.serialization.IgnoreRoot;
import ru.fenvavo.mpos.service.network.serialization.JsonPath;
import ru.fenvavo.mpos.service.transactions.dto.XReportDto;

@JsonPath("/json/xReport")
public class XReportRequest extends BaseRequest {

    @Expose
    @IgnoreRoot
    private AuthorizationRequestDataCollector authorizationRequestDataCollector;

    @Expose
    @IgnoreRoot
    private PositionAndTimeRequestDataCollector positionAndTimeRequestDataCollector;

    @Expose
    @SerializedName("OperDayNum")
    protected Integer operDayNum;

    @Expose
    @SerializedName("TransNum")
    protected Integer transNum;

    public XReportRequest(XReportDto data) {
        // The authorization collector gets only login and session; its second and fourth slots
        // stay null, as in the other requests here.
        authorizationRequestDataCollector = new AuthorizationRequestDataCollector(data.getLogin(), null, data.getSession(), null);
        // Only the phone time is filled; unlike the reversal request, no coordinates or GMT value
        // are passed, so those slots are null.
        positionAndTimeRequestDataCollector = new PositionAndTimeRequestDataCollector(data.getTransactionPhoneTime(), null, null, null);
        operDayNum = data.getOperationDay();
        transNum = data.getTransNum();
    }

}
