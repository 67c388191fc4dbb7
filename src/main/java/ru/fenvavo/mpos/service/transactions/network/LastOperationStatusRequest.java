/*
 * Builds the request body for the last-operation-status call from a PaymentDto. The body has an
 * authorization collector with login and session, and a PIdataContainer under the "PIData" key.
 * The container is built from three parts in order: a PI data type taken from the money type, card
 * information from the payment fields, and reader information from the serial number and the
 * terminal id array.
 */
package ru.fenvavo.mpos.service.transactions.network;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import ru.fenvavo.mpos.service.data.dynamic.objects.PIDataCardInformation;
import ru.fenvavo.mpos.service.data.dynamic.objects.PIDataReaderInformation;
import ru.fenvavo.mpos.service.network.request.BaseRequest;
import ru.fenvavo.mpos.service.network.request.collectors.AuthorizationRequestDataCollector;
import ru.fenvavo.mpos.service.network.request.collectors.data.PIdataContainer;
import ru.fenvavo.mpos.service.network.serialization.IgnoreRoot;
import ru.fenvavo.mpos.service.network.serialization.JsonPath;
import ru.fenvavo.mpos.service.transactions.data.PIData;
import ru.fenvavo.mpos.service.transactions.dto.PaymentDto;

@JsonPath(value = "/json/LastOperationStatus")
public class LastOperationStatusRequest extends BaseRequest {

    @IgnoreRoot
    @Expose
    private AuthorizationRequestDataCollector authorizationRequestDataCollector;

    /**
     * Package-private, unlike the other fields, and named so that Gson writes it under "PIData".
     */
    @Expose
    @SerializedName("PIData")
    PIdataContainer pIdataContainer;

    /**
     * Reads every card and reader value from the DTO once, at construction, so the request keeps
     * the state the payment had at that moment.
     */
    public LastOperationStatusRequest(PaymentDto data) {
        // Only login and session are filled; the other two authorization arguments are null.
        this.authorizationRequestDataCollector = new AuthorizationRequestDataCollector(data.getLogin(), null, data.getSession(), null);

        // The first argument is the type read from a PIData built on the money type and the flag
        // true. Card details such as PAN, expiry, RRN, host code, card method and terminal receipt
        // go into one PIDataCardInformation. The reader's serial number and terminal id array go
        // into one PIDataReaderInformation.
        this.pIdataContainer = new PIdataContainer(
                new PIData(
                        data.getTransactionMoneyType(),
                        true
                ).getPiDataType(),
                new PIDataCardInformation.Builder()
                        .setPan(data.getPan())
                        .setExpDate(data.getExpiryDate())
                        .setRrn(data.getRrn())
                        .setCardHolderName(data.getCardHolderName())
                        .setTerminalID(data.getTerminalId())
                        .setHostResponseCode(data.getHostCode())
                        .setExpDate(data.getExpiryDate())
                        .setCardMethod(data.getCardMethod())
                        .setAcd(data.getAcd())
                        .setTerminalReceipt(data.getReceipt()).build(),
                new PIDataReaderInformation
                        .Builder()
                        .setSN(data.getSerialNumber())
                        .tidArray(data.getTidArray()).build()
        );
    }
}
