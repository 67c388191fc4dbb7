/*
 * Builds the shared body of the status requests from a TransactionStatusDto. The file also
 * provides piData, the package-private helper that AbstractConfirmRequest reuses. The constructor
 * fills the authorization collector with login and session and the counters collector with the
 * transaction and operational-day numbers. It then builds PIData of type CARD_STANDART that
 * carries the DTO's status code. piData copies every card and host-answer value from any
 * CardOperationDto into a PIDataCardInformation and puts the reader serial number into a
 * PIDataReaderInformation.
 */
package ru.fenvavo.mpos.service.transactions.network;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import ru.fenvavo.mpos.service.data.dynamic.objects.PIDataCardInformation;
import ru.fenvavo.mpos.service.data.dynamic.objects.PIDataReaderInformation;
import ru.fenvavo.mpos.service.data.dynamic.objects.PIDataType;
import ru.fenvavo.mpos.service.network.request.BaseRequest;
import ru.fenvavo.mpos.service.network.request.collectors.AuthorizationRequestDataCollector;
import ru.fenvavo.mpos.service.network.request.collectors.CountersRequestDataCollector;
import ru.fenvavo.mpos.service.network.request.collectors.data.PIdataContainer;
import ru.fenvavo.mpos.service.network.serialization.IgnoreRoot;
import ru.fenvavo.mpos.service.transactions.dto.CardOperationDto;
import ru.fenvavo.mpos.service.transactions.dto.TransactionStatusDto;

/**
 * Shared body of the status requests: how the card part of the operation ended (Status, an
 * ErrorStatus code, inside PIData) with the card and the host's answer as far as they are known.
 */
public abstract class AbstractTransactionStatusRequest extends BaseRequest {

    @Expose
    @IgnoreRoot
    private AuthorizationRequestDataCollector authorizationRequestDataCollector;

    @Expose
    @IgnoreRoot
    private CountersRequestDataCollector countersRequestDataCollector;

    @Expose
    @SerializedName("PIData")
    private PIdataContainer pIdataContainer;

    protected AbstractTransactionStatusRequest(TransactionStatusDto data) {
        // Only login and session are taken from the DTO; the other two collector arguments stay
        // null.
        authorizationRequestDataCollector = new AuthorizationRequestDataCollector(data.getLogin(), null, data.getSession(), null);
        countersRequestDataCollector = new CountersRequestDataCollector(data.getTransactionNumber(), data.getOperationalDayNumber(), null);
        // Status requests always use CARD_STANDART and pass the DTO's status, whereas confirm
        // requests take the type from the DTO and pass no status.
        pIdataContainer = piData(PIDataType.CARD_STANDART, data.getStatus(), data);
    }

    /**
     * PIData of the given type with the card, the host's answer and the reader's serial number.
     */
    static PIdataContainer piData(PIDataType type, Integer status, CardOperationDto data) {
        // Values are read from the DTO getters without checks, so data must not be null; status
        // may be null. The reader part carries only the serial number.
        return new PIdataContainer(type,
                new PIDataCardInformation.Builder()
                        .setStatus(status)
                        .setPan(data.getPan())
                        .setExpDate(data.getExpiryDate())
                        .setCardHolderName(data.getCardHolderName())
                        .setCardMethod(data.getCardMethod())
                        .setPinEntry(data.getPinEntered())
                        .setRrn(data.getRrn())
                        .setAcd(data.getAuthorizationCode())
                        .setTerminalID(data.getTerminalId())
                        .setHostResponseCode(data.getHostResponseCode())
                        .setTerminalReceipt(data.getTerminalReceipt())
                        .build(),
                new PIDataReaderInformation.Builder()
                        .setSN(data.getSerialNumber())
                        .build());
    }
}
