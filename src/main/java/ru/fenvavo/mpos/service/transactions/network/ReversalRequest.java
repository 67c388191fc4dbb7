/*
 * Builds the body of a reversal call, annotated with the path /json/Reversal, from a ReversalDto.
 * The first constructor spreads the DTO across five request-data collectors, the auto-reversal
 * flag and the terminal id taken from the inherited deviceId. It then wraps the PI data type, host
 * response code and terminal ID in a PIdataContainer. The second constructor runs the first one
 * and then, when a card reader is present and is not a host reader, replaces only that container
 * with full card and reader details; every other field keeps the value the first constructor set.
 */
package ru.fenvavo.mpos.service.transactions.network;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import ru.fenvavo.mpos.service.data.dynamic.objects.PIDataCardInformation;
import ru.fenvavo.mpos.service.data.dynamic.objects.PIDataReaderInformation;
import ru.fenvavo.mpos.service.data.dynamic.objects.PIDataType;
import ru.fenvavo.mpos.service.network.request.BaseRequest;
import ru.fenvavo.mpos.service.network.request.collectors.AuthorizationRequestDataCollector;
import ru.fenvavo.mpos.service.network.request.collectors.CardRequestDataCollector;
import ru.fenvavo.mpos.service.network.request.collectors.CountersRequestDataCollector;
import ru.fenvavo.mpos.service.network.request.collectors.PositionAndTimeRequestDataCollector;
import ru.fenvavo.mpos.service.network.request.collectors.TransactionRequestDataCollector;
import ru.fenvavo.mpos.service.network.request.collectors.data.PIdataContainer;
import ru.fenvavo.mpos.service.network.serialization.IgnoreRoot;
import ru.fenvavo.mpos.service.network.serialization.JsonPath;
import ru.fenvavo.mpos.service.transactions.data.PIData;
import ru.fenvavo.mpos.service.transactions.dto.CardReversalDto;
import ru.fenvavo.mpos.service.transactions.dto.ReversalDto;

@JsonPath("/json/Reversal")
public class ReversalRequest extends BaseRequest {
    /**
     * Serialized under the name PIData; this is the only field the second constructor may reassign
     * after the first has run.
     */
    @Expose
    @SerializedName("PIData")
    PIdataContainer pIdataContainer;

    @Expose
    @IgnoreRoot
    private AuthorizationRequestDataCollector authorizationRequestDataCollector;

    @Expose
    @IgnoreRoot
    private CountersRequestDataCollector countersRequestDataCollector;

    @Expose
    @IgnoreRoot
    private TransactionRequestDataCollector transactionRequestDataCollector;

    @Expose
    @IgnoreRoot
    private PositionAndTimeRequestDataCollector positionAndTimeRequestDataCollector;

    @Expose
    @IgnoreRoot
    private CardRequestDataCollector cardRequestDataCollector;

    @Expose
    @SerializedName("Auto")
    private Boolean autoReversal;

    @Expose
    @SerializedName("Rgid")
    private Integer mobileTerminalId;


    /**
     * Login and session go to the authorization collector, and the transaction and operational day
     * numbers go to the counters collector. The amount, currency code and the original transaction
     * and operational day numbers go to the transaction collector. The currency must be non-null,
     * because its three-digit code is read directly and a null would throw a NullPointerException.
     */
    public ReversalRequest(ReversalDto data) {
        authorizationRequestDataCollector = new AuthorizationRequestDataCollector(data.getLogin(), null,
                data.getSession(), null);
        countersRequestDataCollector = new CountersRequestDataCollector(data.getTransactionNumber(), data.getOperationalDayNumber(), null);

        transactionRequestDataCollector = new TransactionRequestDataCollector(
                Long.valueOf(data.getTransactionAmount()), null, null, data.getTransactionCurrency().getCurrency3DigitCode(),
                data.getOriginalTransactionNumber(), data.getOriginalOperationalDayNumber(), null, null);

        positionAndTimeRequestDataCollector = new PositionAndTimeRequestDataCollector(data.getTransactionPhoneTime(),
                null, data.getTransactionCoordinates(), data.getGmt());

        // Of the card fields, only the PAN and the card method are filled; every other slot is
        // null.
        cardRequestDataCollector = new CardRequestDataCollector(null, null, null, null,
                null, null, data.getPan(), null, null, data.getCardMethod(), null);

        autoReversal = data.getAutoReversal();
        // Takes whatever value the inherited deviceId holds at this point; the implicit
        // BaseRequest constructor has already finished before this body runs.
        mobileTerminalId = this.deviceId;

        // Fall back to the PI data type derived from the money interaction type
        PIDataType type = data.getPiDataType() != null ?
                data.getPiDataType() : new PIData(data.getTransactionMoneyInteractionType(), true).getPiDataType();

        // The container carries the chosen type and a card-information block holding only the host
        // response code and TID, with no reader information.
        this.pIdataContainer = new PIdataContainer(
                type,
                new PIDataCardInformation.Builder()
                        .setHostResponseCode(data.getHostResponseCode())
                        .setTerminalID(data.getTID())
                        .build(),
                null
        );
    }

    /**
     * CardReversalDto is passed straight to the other constructor, so it must be usable as a
     * ReversalDto.
     */
    public ReversalRequest(CardReversalDto data, boolean cardStandart) {
        this(data);

        // A null reader type or a host reader keeps the container from the first constructor. Any
        // other reader type switches it to CARD_STANDART with the track data, TLV, PIN block, KSN
        // and expiry, plus the reader's serial number, number, firmware and type code. Track
        // length and fallback are turned into strings and stay null when absent, and the PIN KSN
        // is always null.
        if (data.getReaderType() != null && !data.getReaderType().isHost()) {
            pIdataContainer = new PIdataContainer(
                    PIDataType.CARD_STANDART,
                    new PIDataCardInformation.Builder()
                            .setTrackData(data.getTrackData())
                            .setTrackLen(data.getTrackLength() == null ? null : data.getTrackLength().toString())
                            .setKsn(data.getKeySerialNumber())
                            .setPan(data.getPan())
                            .setTLV(data.getTlv())
                            .setExpDate(data.getExpiryDate())
                            .setPinData(data.getPinBlock())
                            .setCardMethod(data.getCardMethod())
                            .setFallback(data.getFallbackOperation() == null ? null : data.getFallbackOperation().toString())

                            .setRgid(data.getMobileTerminalId())

                            .discretionaryData(data.getDiscretionaryData())
                            .setPinKsn(null)
                            .build(),
                    new PIDataReaderInformation.Builder()
                            .setSN(data.getSerialNumber())
                            .setReaderNumber(data.getCardReaderNumber())
                            .setFWFersion(data.getFirmwareVersion())
                            .setRTP(data.getReaderType().getCode())
                            .build()
            );
        }
    }

}
