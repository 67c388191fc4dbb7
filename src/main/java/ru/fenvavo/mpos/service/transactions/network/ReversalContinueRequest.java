/*
 * Reversal continue request: AbstractConfirmRequest builds the body from the ConfirmDto with the
 * message type CONTINUE_MSG_TYPE. RefundConfirmRequest, by contrast, calls the one-argument
 * constructor.
 */
package ru.fenvavo.mpos.service.transactions.network;

import ru.fenvavo.mpos.service.network.serialization.JsonPath;
import ru.fenvavo.mpos.service.transactions.dto.ConfirmDto;

@JsonPath("/json/ReversalContinue")
public class ReversalContinueRequest extends AbstractConfirmRequest {

    private static final String CONTINUE_MSG_TYPE = "Continue";

    public ReversalContinueRequest(ConfirmDto dto) {
        super(CONTINUE_MSG_TYPE, dto);
    }
}
