/*
 * Declares the body of a cash payment request, mapped to /json/CashPayment, with authorization,
 * counter and transaction collectors.
 */
package ru.fenvavo.mpos.service.transactions.network;

import ru.fenvavo.mpos.service.network.request.BaseRequest;
import ru.fenvavo.mpos.service.network.request.collectors.AuthorizationRequestDataCollector;
import ru.fenvavo.mpos.service.network.request.collectors.CountersRequestDataCollector;
import ru.fenvavo.mpos.service.network.request.collectors.TransactionRequestDataCollector;
import ru.fenvavo.mpos.service.network.serialization.IgnoreRoot;
import ru.fenvavo.mpos.service.network.serialization.JsonPath;
import ru.fenvavo.mpos.service.transactions.dto.CashPaymentDto;

@JsonPath("/json/CashPayment")
public class CashPaymentRequest extends BaseRequest {

    @IgnoreRoot
    private AuthorizationRequestDataCollector authorizationRequestDataCollector;

    @IgnoreRoot
    private CountersRequestDataCollector countersRequestDataCollector;

    @IgnoreRoot
    private TransactionRequestDataCollector transactionRequestDataCollector;

    /**
     * The body reads nothing from data, so all three collectors stay null after construction.
     */
    public CashPaymentRequest(CashPaymentDto data) {

    }

}
