/*
 * Builds the request body shared by the refund register requests from a CardRefundRegisterDto. The
 * constructor fills four collectors marked @IgnoreRoot, plus the terminal id and a default PIData
 * container. Slots that refunds do not use are passed as null. pIdataContainer is package-private,
 * so each subclass in this package can replace it right after super(data) returns. All four
 * subclasses shown here do so.
 */
package ru.fenvavo.mpos.service.transactions.network;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import ru.fenvavo.mpos.service.network.request.BaseRequest;
import ru.fenvavo.mpos.service.network.request.collectors.AuthorizationRequestDataCollector;
import ru.fenvavo.mpos.service.network.request.collectors.CountersRequestDataCollector;
import ru.fenvavo.mpos.service.network.request.collectors.PositionAndTimeRequestDataCollector;
import ru.fenvavo.mpos.service.network.request.collectors.TransactionRequestDataCollector;
import ru.fenvavo.mpos.service.network.request.collectors.data.PIdataContainer;
import ru.fenvavo.mpos.service.network.serialization.IgnoreRoot;
import ru.fenvavo.mpos.service.transactions.data.PIData;
import ru.fenvavo.mpos.service.transactions.dto.CardRefundRegisterDto;

public abstract class AbstractRefundRegisterRequest extends BaseRequest {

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
    @SerializedName("Rgid")
    private Integer mobileTerminalId;

    /**
     * Assigned here and then reassigned by subclasses, so its final value depends on which
     * subclass is constructed.
     */
    @Expose
    @SerializedName("PIData")
    PIdataContainer pIdataContainer;


    /**
     * data must be non-null, and data.getTransactionCurrency() must be non-null, because its
     * three-digit code is read without a null check.
     */
    public AbstractRefundRegisterRequest(CardRefundRegisterDto data) {
        authorizationRequestDataCollector = new AuthorizationRequestDataCollector(
                data.getLogin(),
                null,
                data.getSession(),
                null);
        countersRequestDataCollector = new CountersRequestDataCollector(
                data.getTransactionNumber(),
                data.getOperationalDayNumber(),
                null);
        // Sends the refund amount and currency together with the number and operational day of the
        // original transaction, next to the new counters set just above.
        transactionRequestDataCollector = new TransactionRequestDataCollector(
                Long.valueOf(data.getTransactionAmount()),
                null,
                null,
                data.getTransactionCurrency().getCurrency3DigitCode(),
                data.getOriginalTransactionNumber(),
                data.getOriginalOperationalDayNumber(),
                null, null);
        positionAndTimeRequestDataCollector = new PositionAndTimeRequestDataCollector(
                data.getTransactionPhoneTime(),
                null,
                data.getTransactionCoordinates(),
                data.getGmt());
        mobileTerminalId = data.getMobileTerminalId();
        // Default container from the money type with the PIData flag set to true; every subclass
        // shown overwrites it with its own type.
        pIdataContainer = new PIdataContainer(new PIData(data.getTransactionMoneyType(), true).getPiDataType(), null, null);
    }


}
