/*
 * Status query for a payment, sent to /json/PaymentStatus. AbstractTransactionStatusRequest builds
 * every field from the TransactionStatusDto.
 */
package ru.fenvavo.mpos.service.transactions.network;

import ru.fenvavo.mpos.service.network.serialization.JsonPath;
import ru.fenvavo.mpos.service.transactions.dto.TransactionStatusDto;

@JsonPath("/json/PaymentStatus")
public class PaymentStatusRequest extends AbstractTransactionStatusRequest {

    public PaymentStatusRequest(TransactionStatusDto data) {
        super(data);
    }
}
