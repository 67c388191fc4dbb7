/*
 * Callbacks the library raises to the host application: connection changes, the paired-device
 * list, terminal information, transaction outcomes and the terminal id group result. Connection
 * events reach it through InternalIcmpConnectionCallbackReceiverControllerImpl, which skips them
 * when no receiver was supplied.
 */
package m4bank.ru.icmplibrary;

import java.util.List;

import m4bank.ru.icmplibrary.dto.InformationResultData;
import m4bank.ru.icmplibrary.dto.MerchantIdResultData;
import m4bank.ru.icmplibrary.dto.TransactionResultData;

/**
 * Ответы библиотеки ICMP внешнему приложению.
 */
public interface ExternalIcmpCallbackReceiver {

    void onConnected();

    void onDisconnected();

    /**
     * Paired terminals, each as its Bluetooth address followed by its name.
     */
    void onDeviceList(List<String> devices);

    void onDeviceInformationReceived(InformationResultData informationResultData);

    void onTransactionCompleted(TransactionResultData transactionResultData);

    void onTransactionDecline(TransactionResultData transactionResultData);

    void onTransactionError(TransactionResultData transactionResultData);

    void onMerchantIdGroupCompleted(MerchantIdResultData merchantIdResultData);

    void onMerchantIdGroupError();
}
