/*
 * Builds the body of a card refund register call from a CardRefundDto. The constructor spreads the
 * DTO over six collector objects (authorization, counters, transaction, card, card reader, and
 * position and time) plus a few top-level fields. It then repeats much of the card and reader data
 * inside a PIdataContainer. The DTO's original transaction number and original operational-day
 * number go into the transaction collector. Slots the DTO does not supply are passed as null.
 */
package ru.fenvavo.mpos.service.transactions.network;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import ru.fenvavo.mpos.service.data.dynamic.objects.PIDataCardInformation;
import ru.fenvavo.mpos.service.data.dynamic.objects.PIDataReaderInformation;
import ru.fenvavo.mpos.service.network.request.BaseRequest;
import ru.fenvavo.mpos.service.network.request.collectors.AuthorizationRequestDataCollector;
import ru.fenvavo.mpos.service.network.request.collectors.CardReaderRequestDataCollector;
import ru.fenvavo.mpos.service.network.request.collectors.CardRequestDataCollector;
import ru.fenvavo.mpos.service.network.request.collectors.CountersRequestDataCollector;
import ru.fenvavo.mpos.service.network.request.collectors.PositionAndTimeRequestDataCollector;
import ru.fenvavo.mpos.service.network.request.collectors.TransactionRequestDataCollector;
import ru.fenvavo.mpos.service.network.request.collectors.data.PIdataContainer;
import ru.fenvavo.mpos.service.network.serialization.IgnoreRoot;
import ru.fenvavo.mpos.service.network.serialization.JsonPath;
import ru.fenvavo.mpos.service.transactions.data.PIData;
import ru.fenvavo.mpos.service.transactions.dto.CardRefundDto;

@JsonPath("/json/RefundRegister")
public class RefundRequest extends BaseRequest {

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
    private CardRequestDataCollector cardRequestDataCollector;
    @Expose
    @IgnoreRoot
    private CardReaderRequestDataCollector cardReaderRequestDataCollector;
    @Expose
    @IgnoreRoot
    private PositionAndTimeRequestDataCollector positionAndTimeRequestDataCollector;
    @Expose
    private Integer mobileTerminalId;
    @Expose
    @SerializedName("CodeVal")
    private String codeVal;
    @Expose
    @SerializedName("PIData")
    PIdataContainer pIdataContainer;

    /**
     * The DTO's track length, fallback operation and reader type must be non-null. The constructor
     * calls toString() or getCode() on them and would throw NullPointerException otherwise.
     */
    public RefundRequest(CardRefundDto cardRefundDto) {
        authorizationRequestDataCollector = new AuthorizationRequestDataCollector(cardRefundDto.getLogin(), null, cardRefundDto.getSession(), null);
        // Unlike the receipt and reconciliation requests, the counters collector here also
        // receives the last successful transaction number.
        countersRequestDataCollector = new CountersRequestDataCollector(cardRefundDto.getTransactionNumber(), cardRefundDto.getOperationalDayNumber(), cardRefundDto.getLastSuccessfulTransactionNumber());
        transactionRequestDataCollector = new TransactionRequestDataCollector(cardRefundDto.getTransactionAmount(), cardRefundDto.getTransactionMoneyType(), null, cardRefundDto.getCurrencyCode(), cardRefundDto.getOriginalTransactionNumber(), cardRefundDto.getOriginalOperationalDayNumber(), null, null);
        cardRequestDataCollector = new CardRequestDataCollector(cardRefundDto.getCardHolderName(), null, cardRefundDto.getTrackData(), cardRefundDto.getTrackLength(), cardRefundDto.getTlv(), cardRefundDto.getKeySerialNumber(), cardRefundDto.getPan(), cardRefundDto.getExpiryDate(), cardRefundDto.getPinBlock(), cardRefundDto.getCardMethod(), cardRefundDto.getPinKsn());
        // Only the reader number goes through this collector; in this request the serial number,
        // firmware version and reader type code travel only in the PIData reader information
        // below.
        cardReaderRequestDataCollector = new CardReaderRequestDataCollector(cardRefundDto.getCardReaderNumber(), null, null, null, null, null, null);
        positionAndTimeRequestDataCollector = new PositionAndTimeRequestDataCollector(cardRefundDto.getTransactionPhoneTime(), null, cardRefundDto.getTransactionCoordinates(), cardRefundDto.getGmt());
        mobileTerminalId = cardRefundDto.getMobileTerminalId();
        codeVal = cardRefundDto.getCurrencyCode();
        // The PIData type is not fixed as in the reconciliation request. PIData derives it from
        // the transaction money type with its second argument false.
        pIdataContainer = new PIdataContainer(new PIData(cardRefundDto.getTransactionMoneyType(), false).getPiDataType(),
                new PIDataCardInformation.Builder()
                        .setTrackData(cardRefundDto.getTrackData())
                        .setTrackLen(cardRefundDto.getTrackLength().toString())
                        .setKsn(cardRefundDto.getKeySerialNumber())
                        .setPan(cardRefundDto.getPan())
                        .setTLV(cardRefundDto.getTlv())
                        .setExpDate(cardRefundDto.getExpiryDate())
                        .setPinData(cardRefundDto.getPinBlock())
                        .setPinEntry(cardRefundDto.isPinEntry())
                        .setCardMethod(cardRefundDto.getCardMethod())
                        .setFallback(cardRefundDto.getFallbackOperation().toString())
                        .setRgid(cardRefundDto.getMobileTerminalId())
                        .discretionaryData(cardRefundDto.getDiscretionaryData())
                        .setPinKsn(cardRefundDto.getPinKsn())
                        .build(),
                new PIDataReaderInformation.Builder()
                        .setSN(cardRefundDto.getSerialNumber())
                        .setReaderNumber(cardRefundDto.getCardReaderNumber())
                        .setFWFersion(cardRefundDto.getFirmwareVersion())
                        .setRTP(cardRefundDto.getReaderType().getCode())
                        .build());
    }
}
