/*
 * Request body, annotated with the path /json/SendEcomEmail, that carries login and session plus a
 * payment URL and an e-mail address copied from a SendEcomEmailDto.
 */
package ru.fenvavo.mpos.service.transactions.network;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import ru.fenvavo.mpos.service.network.request.BaseRequest;
import ru.fenvavo.mpos.service.network.request.collectors.AuthorizationRequestDataCollector;
import ru.fenvavo.mpos.service.network.serialization.IgnoreRoot;
import ru.fenvavo.mpos.service.network.serialization.JsonPath;
import ru.fenvavo.mpos.service.transactions.dto.SendEcomEmailDto;

@JsonPath("/json/SendEcomEmail")
public class SendEcomEmailRequest extends BaseRequest {
    private static final String CONFIRM_MSG_TYPE = "Request";

    @Expose
    @IgnoreRoot
    private AuthorizationRequestDataCollector authorizationRequestDataCollector;

    @Expose
    @SerializedName("PaymentURL")
    private String paymentUrl;

    @Expose
    @SerializedName("Email")
    protected String email;

    public SendEcomEmailRequest(SendEcomEmailDto data) {
        // Unlike the reversal and X-report requests here, which rely on the implicit no-argument
        // BaseRequest constructor, this one passes the fixed string Request to it.
        super(CONFIRM_MSG_TYPE);
        authorizationRequestDataCollector = new AuthorizationRequestDataCollector(data.getLogin(), null, data.getSession(), null);
        paymentUrl = data.getPaymentUrl();
        email = data.getEmail();
    }

}
