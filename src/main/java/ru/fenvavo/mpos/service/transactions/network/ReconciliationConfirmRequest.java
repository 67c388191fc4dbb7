/*
 * Builds the reconciliation confirm body for /json/ReconciliationConfirm from a
 * ReconciliationConfirmDto. The constructor fills the authorization, counter and position-and-time
 * collectors. It packs the host response code, terminal ID, receipt and status into a
 * card-information block inside a PIData container of type HOST_CARD_STANDART.
 */
package ru.fenvavo.mpos.service.transactions.network;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import ru.fenvavo.mpos.service.data.dynamic.objects.PIDataCardInformation;
import ru.fenvavo.mpos.service.data.dynamic.objects.PIDataType;
import ru.fenvavo.mpos.service.network.request.BaseRequest;
import ru.fenvavo.mpos.service.network.request.collectors.AuthorizationRequestDataCollector;
import ru.fenvavo.mpos.service.network.request.collectors.CountersRequestDataCollector;
import ru.fenvavo.mpos.service.network.request.collectors.PositionAndTimeRequestDataCollector;
import ru.fenvavo.mpos.service.network.request.collectors.data.PIdataContainer;
import ru.fenvavo.mpos.service.network.serialization.IgnoreRoot;
import ru.fenvavo.mpos.service.network.serialization.JsonPath;
import ru.fenvavo.mpos.service.transactions.dto.ReconciliationConfirmDto;

@JsonPath("/json/ReconciliationConfirm")
public class ReconciliationConfirmRequest extends BaseRequest {

    @Expose
    @SerializedName("HostResponseCode")
    private String hostResponseCode;
    @Expose
    @SerializedName("TerminalID")
    private String terminalId;
    @Expose
    @SerializedName("TerminalReceipt")
    private String terminalReceipt;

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

    public ReconciliationConfirmRequest(ReconciliationConfirmDto dto) {
        // Only login and session are set here.
        authorizationRequestDataCollector = new AuthorizationRequestDataCollector(dto.getLogin(), null, dto.getSession(), null);
        // The last successful transaction number slot is left null.
        countersRequestDataCollector = new CountersRequestDataCollector(dto.getTransactionNumber(), dto.getOperationalDayNumber(), null);
        // Only the phone time is sent; the coordinates and GMT slots, like the second slot, are
        // null.
        positionAndTimeRequestDataCollector = new PositionAndTimeRequestDataCollector(dto.getTransactionPhoneTime(), null, null, null);

        // The PIData type is fixed here instead of being derived from a money type, and no
        // reader-information block is attached.
        pIdataContainer = new PIdataContainer(PIDataType.HOST_CARD_STANDART,
                        new PIDataCardInformation.Builder().setHostResponseCode(dto.getHostResponseCode())
                                .setTerminalID(dto.getTerminalId())
                                .setTerminalReceipt(dto.getTerminalReceipt())
                                .setStatus(dto.getStatus())
                        .build(),
                        null
        );

    }

}
