/*
 * Builds the request body for the reconciliation-details call from a GetReconciliationDetailsDto.
 * The constructor fills two shared collectors, one with login and session and one with the
 * phone-side transaction time. It then copies the transaction number and the operational-day
 * number, which together pick the reconciliation, and adds the mobile terminal id only when it is
 * positive.
 */
package ru.fenvavo.mpos.service.transactions.network;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import ru.fenvavo.mpos.service.network.request.BaseRequest;
import ru.fenvavo.mpos.service.network.request.collectors.AuthorizationRequestDataCollector;
import ru.fenvavo.mpos.service.network.request.collectors.PositionAndTimeRequestDataCollector;
import ru.fenvavo.mpos.service.network.serialization.IgnoreRoot;
import ru.fenvavo.mpos.service.network.serialization.JsonPath;
import ru.fenvavo.mpos.service.transactions.dto.GetReconciliationDetailsDto;

@JsonPath(value = "/json/GetReconciliationDetails")
public class GetReconciliationDetailsRequest extends BaseRequest {

    @IgnoreRoot
    @Expose
    private AuthorizationRequestDataCollector authorizationRequestDataCollector;

    @IgnoreRoot
    @Expose
    private PositionAndTimeRequestDataCollector positionAndTimeRequestDataCollector;

    @Expose
    @SerializedName("TransNum")
    private int transNum;

    @Expose
    @SerializedName("OperDayNum")
    private int operDayNum;

    /**
     * Boxed so that it can stay null when the DTO gives no usable terminal id.
     */
    @Expose
    @SerializedName("Rgid")
    private Integer mobileTerminalId;

    public GetReconciliationDetailsRequest(GetReconciliationDetailsDto data) {
        this.authorizationRequestDataCollector = new AuthorizationRequestDataCollector(data.getLogin(), null, data.getSession(), null);
        this.positionAndTimeRequestDataCollector = new PositionAndTimeRequestDataCollector(data.getTransactionPhoneTime(), null, null, null);

        this.transNum = data.getTransactionNumber();
        this.operDayNum = data.getOperationalDayNumber();
        // A value of 0 or below leaves the field null, and with Gson's default of not writing
        // nulls the Rgid key is then dropped. For example, id 7 sends "Rgid": 7, while id 0 sends
        // no Rgid at all.
        if (data.getMobileTerminalId() > 0) {
            this.mobileTerminalId = data.getMobileTerminalId();
        }
    }
}
