/*
 * Callback set for a reconciliation run inside a transaction. It covers the start, the register
 * request being sent, the register and confirm results, repeat attempts with their number, errors
 * with local and host descriptions plus the host result code, and final completion from the host.
 * It extends no other handler interface.
 */
package ru.fenvavo.mpos.service.transactions.handling;

import ru.fenvavo.mpos.service.transactions.data.ReconciliationWithHostResponse;
import ru.fenvavo.mpos.service.transactions.data.RegisterTransactionOutputData;
import ru.fenvavo.mpos.service.transactions.internal.ConfirmOutputData;
import ru.fenvavo.mpos.service.transactions.network.ReconciliationConfirmResponse;

public interface ReconciliationDuringTransactionInternalHandler {

    void onStartReconciliation();

    void onSendRegisterRequest();

    void onResult(RegisterTransactionOutputData resultData);

    void onResult(ConfirmOutputData<ReconciliationConfirmResponse> resultData);

    void onRepeat(int attemptNumber);

    void onError(String description, String descriptionHost, String resultCodeHost);

    void onReconciliationWithHostCompleted(ReconciliationWithHostResponse response);

}
