package ru.fenvavo.mpos.service.transactions.handling;

import ru.fenvavo.mpos.service.commons.handler.RepeatInternalHandler;
import ru.fenvavo.mpos.service.network.response.BaseSessionResponse;
import ru.fenvavo.mpos.service.transactions.internal.ConfirmOutputData;

/**
 * Receives the server's answer to the confirmation of an operation. Not an InternalHandler, so one
 * object can receive a register answer as InternalHandler and the confirmation answer here.
 */
public interface ConfirmInternalHandler<T extends BaseSessionResponse> extends RepeatInternalHandler {

    void onResult(ConfirmOutputData<T> data);
}
