/*
 * Receives device information and transaction results inside the library;
 * setExternalCallbackReceiver supplies the application's ExternalD200CallbackReceiver.
 */
package ru.fenvavo.util.d200lib.internal;

import ru.fenvavo.util.d200lib.ExternalD200CallbackReceiver;
import ru.fenvavo.util.d200lib.dto.DeviceInformationData;
import ru.fenvavo.util.d200lib.dto.TransactionResultData;

public interface InternalD200CallbackReceiver {

    void onDeviceInformationReceived(DeviceInformationData deviceInformationData);

    void onTransactionCompleted(TransactionResultData transactionResultData);

    void setExternalCallbackReceiver(ExternalD200CallbackReceiver callbackReceiver);
}
