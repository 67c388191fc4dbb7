/*
 * Builds the card payment body for /json/PaymentRegister from a PaymentDto. The authorization,
 * counters, transaction, card, card reader and position-and-time collectors each receive their
 * part of the DTO. The PIData container repeats the card read and the reader details in objects
 * made by builders. Its type is chosen from the money type and from whether the reader is a host
 * reader. Unlike PaymentRegisterRequest, this body includes the card data, the PIN block, the
 * fallback flag and the last successful transaction number.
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
import ru.fenvavo.mpos.service.transactions.dto.PaymentDto;

@JsonPath("/json/PaymentRegister")
public class PaymentRequest extends BaseRequest {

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
    @SerializedName("PIData")
    PIdataContainer pIdataContainer;


    public PaymentRequest(PaymentDto data) {
        authorizationRequestDataCollector = new AuthorizationRequestDataCollector(data.getLogin(), null, data.getSession(), null);
        countersRequestDataCollector = new CountersRequestDataCollector(data.getTransactionNumber(), data.getOperationalDayNumber(), data.getLastSuccessfulTransactionNumber());
        // The fallback flag and both key serial numbers go to the transaction collector as well as
        // to the card collector and the PIData card block.
        transactionRequestDataCollector = new TransactionRequestDataCollector(Long.valueOf(data.getTransactionAmount()),
                data.getTransactionMoneyType(),
                    data.getFallbackOperation(),
                data.getCurrencyCode(), null, null, data.getKeySerialNumber(), data.getPinKsn());
        // The card holder name, PAN, expiry date and PIN block are passed on exactly as the DTO
        // holds them; nothing here checks or formats them.
        cardRequestDataCollector = new CardRequestDataCollector(data.getCardHolderName(), null, data.getTrackData(),
                data.getTrackLength(), data.getTlv(), data.getKeySerialNumber(), data.getPan(), data.getExpiryDate(),
                data.getPinBlock(), data.getCardMethod(), data.getPinKsn());
        // The collector gets only the reader number and firmware version. Serial number and reader
        // type go only into the PIData reader block.
        cardReaderRequestDataCollector = new CardReaderRequestDataCollector(data.getCardReaderNumber(), null, null, null,
                null, data.getFirmwareVersion(), null);
        positionAndTimeRequestDataCollector = new PositionAndTimeRequestDataCollector(data.getTransactionPhoneTime(), null,
                                                data.getTransactionCoordinates(), data.getGmt());
        // getReaderType() and getFallbackOperation() are used without a null check, so both must
        // be set on the DTO, or construction fails with a NullPointerException.
        pIdataContainer = new PIdataContainer(
                new PIData(data.getTransactionMoneyType(),
                        data.getReaderType().isHost())
                        .getPiDataType(),
                        new PIDataCardInformation.Builder()
                    .setTrackData(data.getTrackData())
                    .setTrackLen(data.getTrackLength() != null? (data.getTrackLength().toString()): null)
                    .setKsn(data.getKeySerialNumber())
                    .setPan(data.getPan())
                    .setTLV(data.getTlv())
                    .setExpDate(data.getExpiryDate())
                    .setPinData(data.getPinBlock())
                    .setPinEntry(data.isPinEntry())
                    .setCardMethod(data.getCardMethod())
                    .setFallback(data.getFallbackOperation().toString())
                    .discretionaryData(data.getDiscretionaryData())
                    .setPinKsn(data.getPinKsn())
                    .setTerminalID(data.getTerminalId())
                    .setRrn(data.getRrn())
                    .setHostResponseCode(data.getHostCode())
                    .build()
        ,
                        new PIDataReaderInformation.Builder()
                                .setSN(data.getSerialNumber())
                                .setReaderNumber(data.getCardReaderNumber())
                                .setFWFersion(data.getFirmwareVersion())
                                .setRTP(data.getReaderType().getCode())
                                .tidArray(data.getTidArray())
                                .build()
            );

    }

}
