/*
 * Builds the body of a receipt resend call from a ResendReceiptDto. It carries login and session
 * for authorization, the transaction and operational-day numbers, and the phone, email and
 * terminal id.
 */
package ru.fenvavo.mpos.service.transactions.network;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import ru.fenvavo.mpos.service.network.request.BaseRequest;
import ru.fenvavo.mpos.service.network.request.collectors.AuthorizationRequestDataCollector;
import ru.fenvavo.mpos.service.network.request.collectors.CountersRequestDataCollector;
import ru.fenvavo.mpos.service.network.serialization.IgnoreRoot;
import ru.fenvavo.mpos.service.network.serialization.JsonPath;
import ru.fenvavo.mpos.service.transactions.dto.ResendReceiptDto;

@JsonPath("/json/SendReceipt")
public class ResendReceiptRequest extends BaseRequest {

    @Expose
    @IgnoreRoot
    private AuthorizationRequestDataCollector authorizationRequestDataCollector;
    @Expose
    @IgnoreRoot
    private CountersRequestDataCollector countersRequestDataCollector;
    @Expose
    @SerializedName("Phone")
    protected String phone;
    @Expose
    @SerializedName("Email")
    protected String email;
    @Expose
    @SerializedName("Rgid")
    private Integer mobileTerminalId;

    public ResendReceiptRequest(ResendReceiptDto resendDto) {
        authorizationRequestDataCollector = new AuthorizationRequestDataCollector(resendDto.getLogin(), null, resendDto.getSession(), null);
        // No last successful transaction number is sent, so the third counter slot is null.
        countersRequestDataCollector = new CountersRequestDataCollector(resendDto.getTransactionNumber(), resendDto.getOperationalDayNumber(), null);
        phone = resendDto.getPhone();
        email = resendDto.getEmail();
        mobileTerminalId = resendDto.getMobileTerminalId();
    }
}
