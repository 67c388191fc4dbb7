/*
 * Refund register request for card payments, mapped to /json/RefundRegister. It adds a fixed RTP
 * value and the card reader serial number to the common refund body, and forces the PIData type to
 * HOST_CARD_STANDART.
 */
package ru.fenvavo.mpos.service.transactions.network;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import ru.fenvavo.mpos.service.data.dynamic.objects.PIDataType;
import ru.fenvavo.mpos.service.network.request.collectors.CardReaderRequestDataCollector;
import ru.fenvavo.mpos.service.network.request.collectors.data.PIdataContainer;
import ru.fenvavo.mpos.service.network.serialization.JsonPath;
import ru.fenvavo.mpos.service.transactions.dto.CardRefundRegisterDto;

@JsonPath("/json/RefundRegister")
public class CardRefundRegisterRequest extends AbstractRefundRegisterRequest {

    /**
     * Constant sent with every card refund; no constructor argument changes it.
     */
    @Expose
    @SerializedName("RTP")
    private int rtp = 12;

    private CardReaderRequestDataCollector cardReaderRequestDataCollector;

    public CardRefundRegisterRequest(CardRefundRegisterDto data) {
        super(data);
        // Only the reader serial number is filled; the other six slots are null.
        cardReaderRequestDataCollector = new CardReaderRequestDataCollector(
                null,
                null,
                null,
                data.getCardReaderSerialNumber(),
                null,
                null,
                null);
        // Replaces the base container whatever the DTO's money type, so card refunds always report
        // HOST_CARD_STANDART.
        pIdataContainer = new PIdataContainer(PIDataType.HOST_CARD_STANDART, null, null);
    }

}
