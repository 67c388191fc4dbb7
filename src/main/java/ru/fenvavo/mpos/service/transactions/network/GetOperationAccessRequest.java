/*
 * Builds the request for /json/GetOperationAccess from a GetOperationAccessDto. It sends login and
 * session, the reader's details, and the operation type. Reader type, serial number, key and
 * firmware version go into one object under "Reader". The operation type is serialized under
 * "Operation".
 */
package ru.fenvavo.mpos.service.transactions.network;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import ru.fenvavo.mpos.service.data.dynamic.objects.OperationType;
import ru.fenvavo.mpos.service.network.request.BaseRequest;
import ru.fenvavo.mpos.service.network.request.collectors.AuthorizationRequestDataCollector;
import ru.fenvavo.mpos.service.network.request.collectors.CardReaderInformationCollector;
import ru.fenvavo.mpos.service.network.serialization.IgnoreRoot;
import ru.fenvavo.mpos.service.network.serialization.JsonPath;
import ru.fenvavo.mpos.service.transactions.dto.GetOperationAccessDto;

@JsonPath("/json/GetOperationAccess")
public class GetOperationAccessRequest extends BaseRequest {

    @Expose
    @IgnoreRoot
    private AuthorizationRequestDataCollector authorizationRequestDataCollector;

    @Expose
    @SerializedName("Reader")
    private CardReaderInformationCollector cardReaderInformationCollector;

    @Expose
    @SerializedName("Operation")
    private OperationType operationType;

    public GetOperationAccessRequest(GetOperationAccessDto data) {

        // Only login and session are filled; the second and fourth slots are null.
        authorizationRequestDataCollector = new AuthorizationRequestDataCollector(
                data.getLogin(),
                null,
                data.getSession(),
                null);

        // Arguments go in the order type, serial number, key, firmware version; keep this order if
        // the constructor changes.
        cardReaderInformationCollector = new CardReaderInformationCollector(
                data.getCardReaderType(),
                data.getSn(),
                data.getKey(),
                data.getFirmwareVersion()
        );
        // Copied straight from the DTO; a null operation type is not rejected here.
        operationType = data.getOperationType();

    }

}
