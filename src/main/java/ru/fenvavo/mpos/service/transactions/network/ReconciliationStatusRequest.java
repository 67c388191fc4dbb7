/*
 * Request for the reconciliation status endpoint; AbstractTransactionStatusRequest fills the body
 * from the TransactionStatusDto, and only the JSON path is set here.
 */
package ru.fenvavo.mpos.service.transactions.network;

import ru.fenvavo.mpos.service.network.serialization.JsonPath;
import ru.fenvavo.mpos.service.transactions.dto.TransactionStatusDto;

@JsonPath("/json/ReconciliationStatus")
public class ReconciliationStatusRequest extends AbstractTransactionStatusRequest {

    public ReconciliationStatusRequest(TransactionStatusDto dto) {
        super(dto);
    }
}
