/*
 * Refund confirm request: AbstractConfirmRequest builds the body from the ConfirmDto, and this
 * class only sets the endpoint path.
 */
package ru.fenvavo.mpos.service.transactions.network;

import ru.fenvavo.mpos.service.network.serialization.JsonPath;
import ru.fenvavo.mpos.service.transactions.dto.ConfirmDto;

@JsonPath("/json/RefundConfirm")
public class RefundConfirmRequest extends AbstractConfirmRequest {

    public RefundConfirmRequest(ConfirmDto dto) {
        super(dto);
    }
}
