package ru.fenvavo.mpos.service.transactions.handling;

import ru.fenvavo.mpos.service.network.response.BaseSessionResponse;
import ru.fenvavo.mpos.service.transactions.internal.ConfirmOutputData;

/**
 * Receives the server's answer to the confirmation of an operation.
 */
public interface ConfirmInternalHandler<T extends BaseSessionResponse> {

    void onResult(ConfirmOutputData<T> data);

    void onRepeat(int attemptNumber);
}
