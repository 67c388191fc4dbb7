/*
 * Builds the body of a reconciliation register call, sent to the path given by @JsonPath. The
 * constructor copies login, session, transaction and operational-day numbers, phone time, reader
 * RTP and TID array from a ReconciliationRegisterDto into collector objects. It passes null for
 * every slot the DTO does not fill.
 */
package ru.fenvavo.mpos.service.transactions.network;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import ru.fenvavo.mpos.service.data.dynamic.objects.PIDataReaderInformation;
import ru.fenvavo.mpos.service.data.dynamic.objects.PIDataType;
import ru.fenvavo.mpos.service.network.request.BaseRequest;
import ru.fenvavo.mpos.service.network.request.collectors.AuthorizationRequestDataCollector;
import ru.fenvavo.mpos.service.network.request.collectors.CountersRequestDataCollector;
import ru.fenvavo.mpos.service.network.request.collectors.PositionAndTimeRequestDataCollector;
import ru.fenvavo.mpos.service.network.request.collectors.data.PIdataContainer;
import ru.fenvavo.mpos.service.network.serialization.IgnoreRoot;
import ru.fenvavo.mpos.service.network.serialization.JsonPath;
import ru.fenvavo.mpos.service.transactions.dto.ReconciliationRegisterDto;

@JsonPath("/json/ReconciliationRegister")
public class ReconciliationRegisterRequest extends BaseRequest {

    @Expose
    @SerializedName("RTP")
    private int rtp;
    @Expose
    @IgnoreRoot
    private AuthorizationRequestDataCollector authorizationRequestDataCollector;
    @Expose
    @IgnoreRoot
    private CountersRequestDataCollector countersRequestDataCollector;
    @Expose
    @IgnoreRoot
    private PositionAndTimeRequestDataCollector positionAndTimeRequestDataCollector;
    @Expose
    @SerializedName("PIData")
    PIdataContainer pIdataContainer;

    {
        // Instance initializers run before the constructor body, so rtp holds this value for every
        // instance. It is not taken from the DTO, unlike the RTP placed in the PIData reader
        // information below.
        rtp = 12;
    }

    public ReconciliationRegisterRequest(ReconciliationRegisterDto registerDto) {
        authorizationRequestDataCollector = new AuthorizationRequestDataCollector(registerDto.getLogin(), null, registerDto.getSession(), null);
        countersRequestDataCollector = new CountersRequestDataCollector(registerDto.getTransactionNumber(), registerDto.getOperationalDayNumber(), null);
        positionAndTimeRequestDataCollector = new PositionAndTimeRequestDataCollector(registerDto.getTransactionPhoneTime(), null, null, null);
        // The PIData type is always HOST_CARD_STANDART and the card information is null, so only
        // reader data, the RTP and the TID array, is sent in PIData.
        pIdataContainer = new PIdataContainer(PIDataType.HOST_CARD_STANDART, null, new PIDataReaderInformation.Builder()
                .setRTP(registerDto.getRtp())
                .tidArray(registerDto.getTIDArray()).build());
    }
}
