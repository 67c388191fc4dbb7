/*
 * Declares the body of an Alipay payment request, mapped to /json/AlipayPayment, with
 * authorization, counter and transaction collectors. As written, nothing from the DTO reaches the
 * request.
 */
package ru.fenvavo.mpos.service.transactions.network;

import ru.fenvavo.mpos.service.network.request.BaseRequest;
import ru.fenvavo.mpos.service.network.request.collectors.AuthorizationRequestDataCollector;
import ru.fenvavo.mpos.service.network.request.collectors.CountersRequestDataCollector;
import ru.fenvavo.mpos.service.network.request.collectors.TransactionRequestDataCollector;
import ru.fenvavo.mpos.service.network.serialization.IgnoreRoot;
import ru.fenvavo.mpos.service.network.serialization.JsonPath;
import ru.fenvavo.mpos.service.transactions.dto.AlipayPaymentDto;

@JsonPath("/json/AlipayPayment")
public class AlipayPaymentRequest extends BaseRequest {

    @IgnoreRoot
    private AuthorizationRequestDataCollector authorizationRequestDataCollector;

    @IgnoreRoot
    private CountersRequestDataCollector countersRequestDataCollector;

    @IgnoreRoot
    private TransactionRequestDataCollector transactionRequestDataCollector;

    /**
     * The body is empty, so all three collectors stay null and data is ignored.
     */
    public AlipayPaymentRequest(AlipayPaymentDto data) {

    }
}
