/*
 * Builds the same body as PaymentRegisterRequest, through its constructor, from a
 * PaymentRegisterDto, and sends it to the /json/Payment2 path with one extra WorkFlow field fixed
 * at "Base Payment".
 */
package ru.fenvavo.mpos.service.transactions.network;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import ru.fenvavo.mpos.service.network.serialization.JsonPath;
import ru.fenvavo.mpos.service.transactions.dto.PaymentRegisterDto;

@JsonPath("/json/Payment2")
public class PaymentAlipayRequest extends PaymentRegisterRequest {

    @Expose
    @SerializedName("WorkFlow")
    private String workflow = "Base Payment";

    public PaymentAlipayRequest(PaymentRegisterDto data) {
        super(data);
    }
}
