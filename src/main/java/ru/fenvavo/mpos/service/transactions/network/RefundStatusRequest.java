/*
 * Refund status request: AbstractTransactionStatusRequest fills the fields from the
 * TransactionStatusDto, and only the endpoint path is set here.
 */
package ru.fenvavo.mpos.service.transactions.network;

import ru.fenvavo.mpos.service.network.serialization.JsonPath;
import ru.fenvavo.mpos.service.transactions.dto.TransactionStatusDto;

@JsonPath("/json/RefundStatus")
public class RefundStatusRequest extends AbstractTransactionStatusRequest {

    public RefundStatusRequest(TransactionStatusDto dto) {
        super(dto);
    }
}
