/*
 * Cash refund on /json/RefundRegister: keeps the common refund body but replaces its PIData
 * container with a fixed CASH type and null extras.
 */
package ru.fenvavo.mpos.service.transactions.network;

import ru.fenvavo.mpos.service.data.dynamic.objects.PIDataType;
import ru.fenvavo.mpos.service.network.request.collectors.data.PIdataContainer;
import ru.fenvavo.mpos.service.network.serialization.JsonPath;
import ru.fenvavo.mpos.service.transactions.dto.CardRefundRegisterDto;

@JsonPath("/json/RefundRegister")
public class CashRefundRegisterRequest extends AbstractRefundRegisterRequest {

    public CashRefundRegisterRequest(CardRefundRegisterDto data) {
        super(data);
        pIdataContainer = new PIdataContainer(PIDataType.CASH, null, null);

    }
}
