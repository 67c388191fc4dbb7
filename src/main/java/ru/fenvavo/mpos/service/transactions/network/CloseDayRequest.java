/*
 * Builds the close-day request for /json/CloseDay from a CloseDayDto. It sends login and session,
 * the phone time, and the operational day and transaction numbers. The two collectors are marked
 * @IgnoreRoot; the two counters are serialized as OperDayNum and TransNum.
 */
package ru.fenvavo.mpos.service.transactions.network;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import ru.fenvavo.mpos.service.network.request.BaseRequest;
import ru.fenvavo.mpos.service.network.request.collectors.AuthorizationRequestDataCollector;
import ru.fenvavo.mpos.service.network.request.collectors.PositionAndTimeRequestDataCollector;
import ru.fenvavo.mpos.service.network.serialization.IgnoreRoot;
import ru.fenvavo.mpos.service.network.serialization.JsonPath;
import ru.fenvavo.mpos.service.transactions.dto.CloseDayDto;

@JsonPath("/json/CloseDay")
public class CloseDayRequest extends BaseRequest {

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

    public CloseDayRequest(CloseDayDto data) {

        // Only login and session are filled; the second and fourth slots are null.
        authorizationRequestDataCollector = new AuthorizationRequestDataCollector(
                data.getLogin(),
                null,
                data.getSession(),
                null);

        // Only the phone time is sent; the other three position and time slots are null, so
        // coordinates and GMT are not included.
        positionAndTimeRequestDataCollector = new PositionAndTimeRequestDataCollector(
                data.getTransactionPhoneTime(),
                null,
                null,
                null);

        // Copied as Integer, so a null from the DTO stays null here instead of failing on
        // unboxing.
        operDayNum = data.getOperationDay();
        transNum = data.getTransNum();

    }

}
