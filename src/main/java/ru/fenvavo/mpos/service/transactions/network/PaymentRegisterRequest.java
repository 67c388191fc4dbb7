/*
 * Builds the payment registration body for /json/PaymentRegister from a PaymentRegisterDto. The
 * constructor spreads the DTO over the authorization, counter, transaction, card reader and
 * position-and-time collectors. It then builds a PIData container whose type comes from the money
 * type. The container carries an Alipay identity code only for Alipay payments that have an
 * identity code set. PaymentAlipayRequest reuses this constructor unchanged.
 */
package ru.fenvavo.mpos.service.transactions.network;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import ru.fenvavo.mpos.service.data.dynamic.objects.PIDataAlipayCode;
import ru.fenvavo.mpos.service.network.request.BaseRequest;
import ru.fenvavo.mpos.service.network.request.collectors.AuthorizationRequestDataCollector;
import ru.fenvavo.mpos.service.network.request.collectors.CardReaderRequestDataCollector;
import ru.fenvavo.mpos.service.network.request.collectors.CountersRequestDataCollector;
import ru.fenvavo.mpos.service.network.request.collectors.PositionAndTimeRequestDataCollector;
import ru.fenvavo.mpos.service.network.request.collectors.TransactionRequestDataCollector;
import ru.fenvavo.mpos.service.network.request.collectors.data.PIdataContainer;
import ru.fenvavo.mpos.service.network.request.collectors.data.TransactionMoneyType;
import ru.fenvavo.mpos.service.network.serialization.IgnoreRoot;
import ru.fenvavo.mpos.service.network.serialization.JsonPath;
import ru.fenvavo.mpos.service.transactions.data.PIData;
import ru.fenvavo.mpos.service.transactions.dto.PaymentRegisterDto;

@JsonPath("/json/PaymentRegister")
public class PaymentRegisterRequest extends BaseRequest {

    /**
     * Fixed at 12 for every instance, including PaymentAlipayRequest, which inherits it.
     */
    @Expose
    @SerializedName("RTP")
    private int rtp = 12;

    @Expose
    @IgnoreRoot
    private AuthorizationRequestDataCollector authorizationRequestDataCollector;
    @Expose
    @IgnoreRoot
    private CountersRequestDataCollector countersRequestDataCollector;
    @Expose
    @IgnoreRoot
    private TransactionRequestDataCollector transactionRequestDataCollector;
    private CardReaderRequestDataCollector cardReaderRequestDataCollector;
    @Expose
    @IgnoreRoot
    private PositionAndTimeRequestDataCollector positionAndTimeRequestDataCollector;

    @Expose
    @SerializedName("PIData")
    PIdataContainer pIdataContainer;


    public PaymentRegisterRequest(PaymentRegisterDto data) {
        authorizationRequestDataCollector = new AuthorizationRequestDataCollector(data.getLogin(), null, data.getSession(), null);
        // The last successful transaction number slot is null here, unlike in PaymentRequest.
        countersRequestDataCollector = new CountersRequestDataCollector(data.getTransactionNumber(), data.getOperationalDayNumber(), null);
        // The amount is boxed with Long.valueOf and the currency is sent as its three-digit code.
        // getTransactionCurrency must not return null, or this line throws a NullPointerException.
        transactionRequestDataCollector = new TransactionRequestDataCollector(Long.valueOf(data.getTransactionAmount()),
                data.getTransactionMoneyType(),
                null,
                data.getTransactionCurrency().getCurrency3DigitCode(), null, null, data.getKsn(), data.getPinKsn());
        cardReaderRequestDataCollector = new CardReaderRequestDataCollector(null, null, null,
                data.getCardReaderSerialNumber(), null, null, null);
        positionAndTimeRequestDataCollector = new PositionAndTimeRequestDataCollector(data.getTransactionPhoneTime(), null,
                data.getTransactionCoordinates(), data.getGmt());
        // Stays null unless both Alipay conditions below hold; in that case the container gets a
        // null code object.
        PIDataAlipayCode piDataAlipayCode = null;

        if(data.getTransactionMoneyType() == TransactionMoneyType.ALIPAY && data.getIdentityCodeType() != null)
        {
            piDataAlipayCode = new PIDataAlipayCode.Builder()
                    .setCode(data.getIdentityCodeType().getCode())
                    .setType(data.getIdentityCodeType().getType().getCode())
                    .build();
        }

        // PIData gets false as its second argument, while PaymentRequest passes the reader type's
        // isHost value. The email is set after the container is built.
        pIdataContainer = new PIdataContainer(new PIData(data.getTransactionMoneyType(), false).getPiDataType(),piDataAlipayCode);
        pIdataContainer.setEmail(data.getEmail());

    }

}
