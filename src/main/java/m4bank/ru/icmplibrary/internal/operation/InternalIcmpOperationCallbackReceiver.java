/*
 * Internal outcomes of terminal operations: device information, transactions and the terminal id
 * group. Its error callbacks carry no data, unlike onTransactionError in
 * ExternalIcmpCallbackReceiver, which receives a TransactionResultData.
 */
package m4bank.ru.icmplibrary.internal.operation;

import m4bank.ru.icmplibrary.dto.InformationResultData;
import m4bank.ru.icmplibrary.dto.MerchantIdResultData;
import m4bank.ru.icmplibrary.dto.TransactionResultData;

public interface InternalIcmpOperationCallbackReceiver {

    void onDeviceInformationReceived(InformationResultData informationResultData);

    void onDeviceInformationError();

    void onTransactionCompleted(TransactionResultData transactionResultData);

    void onTransactionDecline(TransactionResultData transactionResultData);

    void onMerchantIdGroupCompleted(MerchantIdResultData merchantIdResultData);

    void onMerchantIdGroupError();

    void onTransactionError();
}
