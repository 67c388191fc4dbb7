/*
 * Callbacks the application implements. They cover connection start, interruption, error with a
 * text reason and disconnection, plus the GET_INFO device information and the result of a finished
 * transaction.
 */
package ru.fenvavo.util.d200lib;

import ru.fenvavo.util.d200lib.dto.DeviceInformationData;
import ru.fenvavo.util.d200lib.dto.TransactionResultData;

/**
 * Ответы библиотеки D200 внешнему приложению
 */
public interface ExternalD200CallbackReceiver {

    void onConnected();

    void onConnectionProcessInterrupted();

    void onConnectionError(String error);

    void onDisconnected();

    void onDeviceInformationReceived(DeviceInformationData deviceInformationData);

    void onTransactionCompleted(TransactionResultData transactionResultData);
}
