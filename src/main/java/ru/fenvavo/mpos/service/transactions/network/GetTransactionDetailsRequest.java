/*
 * Builds the request body for the operation-details call from a GetTransactionDetailsDto. The
 * login and session go into an authorization collector and the phone-side time into a
 * position-and-time collector. The transaction number and operational-day number identify the
 * operation. The mobile terminal id is added only when it is positive, so the body differs
 * depending on whether the DTO holds a real id.
 */
package ru.fenvavo.mpos.service.transactions.network;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import ru.fenvavo.mpos.service.network.request.BaseRequest;
import ru.fenvavo.mpos.service.network.request.collectors.AuthorizationRequestDataCollector;
import ru.fenvavo.mpos.service.network.request.collectors.PositionAndTimeRequestDataCollector;
import ru.fenvavo.mpos.service.network.serialization.IgnoreRoot;
import ru.fenvavo.mpos.service.network.serialization.JsonPath;
import ru.fenvavo.mpos.service.transactions.dto.GetTransactionDetailsDto;

@JsonPath(value = "/json/GetOperationDetails")
public class GetTransactionDetailsRequest extends BaseRequest {

    private static final String TRANSACTION_DETAILS_MSG_TYPE = "TransactionDetails";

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
     * Kept as an Integer so that null can mean "no terminal id"; a primitive int would always be
     * written.
     */
    @Expose
    @SerializedName("Rgid")
    private Integer mobileTerminalId;

    /**
     * Each field is set only here, so the request reflects the DTO at construction time and later
     * changes to the DTO do not reach it.
     */
    public GetTransactionDetailsRequest(GetTransactionDetailsDto data) {
        this.authorizationRequestDataCollector = new AuthorizationRequestDataCollector(
                data.getLogin(),
                null,
                data.getSession(),
                null
        );

        this.positionAndTimeRequestDataCollector = new PositionAndTimeRequestDataCollector(
                data.getTransactionPhoneTime(),
                null,
                null,
                null
        );

        this.transNum = data.getTransactionNumber();
        this.operDayNum = data.getOperationalDayNumber();
        // For example, an id of 12 sends "Rgid": 12, while 0 or a negative value keeps the field
        // null and, under Gson's default, leaves the key out.
        if (data.getMobileTerminalId() > 0) {
            this.mobileTerminalId = data.getMobileTerminalId();
        }
    }
}
