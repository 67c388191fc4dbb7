/*
 * Refund register request for Alipay, mapped to /json/Refund2. It keeps the common refund body and
 * replaces the PIData container with one that carries the money type and an optional identity
 * code.
 */
package ru.fenvavo.mpos.service.transactions.network;

import ru.fenvavo.mpos.service.data.dynamic.objects.PIDataAlipayCode;
import ru.fenvavo.mpos.service.network.request.collectors.data.PIdataContainer;
import ru.fenvavo.mpos.service.network.serialization.JsonPath;
import ru.fenvavo.mpos.service.transactions.data.PIData;
import ru.fenvavo.mpos.service.transactions.dto.CardRefundRegisterDto;

@JsonPath("/json/Refund2")
public class AlipayRefundRegisterRequest extends AbstractRefundRegisterRequest {

    public AlipayRefundRegisterRequest(CardRefundRegisterDto data) {
        super(data);
        // Stays null when the DTO has no identity code type, and the container is then built with
        // a null code.
        PIDataAlipayCode piDataAlipayCode = null;
        if (data.getIdentityCodeType() != null) {
            piDataAlipayCode = new PIDataAlipayCode.Builder()
                    .setCode(data.getIdentityCodeType().getCode())
                    .setType(data.getIdentityCodeType().getType().getCode())
                    .build();
        }
        // Unlike the base class, this passes false to PIData and uses the two-argument container
        // constructor that carries the identity code.
        pIdataContainer = new PIdataContainer(new PIData(data.getTransactionMoneyType(), false).getPiDataType(), piDataAlipayCode);
    }

}
