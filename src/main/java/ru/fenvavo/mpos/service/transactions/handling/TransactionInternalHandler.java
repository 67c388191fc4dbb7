/*
 * Callbacks through which transaction processing reports progress and outcomes to its owner, on
 * top of the inherited confirm callbacks. In the response handlers below, a failed online result
 * calls onAppendTransactionDayAndNumberForReversal and then onIncreaseTransactionNumberAndOperDay
 * before any error callback. The confirm handlers send a WITH_EXCEPTION outcome to
 * onErrorWithPossibilityToRetry instead of onResult. A successful non-payment confirm ends with
 * onTransactionCompleted.
 */
package ru.fenvavo.mpos.service.transactions.handling;

import ru.fenvavo.mpos.service.hardware.error.ErrorHandler;
import ru.fenvavo.mpos.service.transactions.data.RegisterTransactionOutputData;
import ru.fenvavo.mpos.service.transactions.data.TransactionData;
import ru.fenvavo.mpos.service.transactions.data.TransactionOutputData;
import ru.fenvavo.mpos.service.transactions.data.error.TransactionErrorData;

public interface TransactionInternalHandler extends ConfirmInternalHandler {

    void onAppendTransactionDayAndNumberForReversal();

    void onIncreaseTransactionNumberAndOperDay();

    void onErrorWithPossibilityToRetry(ErrorHandler error);

    void onTransactionDataReceived(TransactionData transactionData);

    void onTransactionDataReceivedError(TransactionData transactionData);

    void onUserInformationRequested(boolean isSign, boolean isPinRequest);

    void onError(ErrorHandler error, TransactionErrorData errorData);

    void onResult(TransactionOutputData resultData);

    void onResult(RegisterTransactionOutputData resultData);

    void onConfigurationCompleted();

    void onSendOnlineRequest();

    void onSendRegisterRequest();

    void onSendConfirmRequest();

    void onTransactionStarted();

    void onTransactionCompleted();

}
