/* Stand-in for the WangPos terminal SDK (not served): card reader of the WangPos device. */
package m4bank.ru.wangposlib.receiver.external;

import m4bank.ru.wangposlib.dto.InformationResultData;
import m4bank.ru.wangposlib.dto.MessageButtonDto;
import m4bank.ru.wangposlib.enums.OperationStatus;

/**
 * Everything the terminal reports back to the application.
 */
public interface ExternalWangposCallbackReceiver {

    void onConnected();

    void onConnectionError(String error);

    void onConnectionProcessInterrupted();

    void onDisconnected();

    void onDeviceInformationReceived(InformationResultData informationResultData);

    void onWriteApplicationIdentifiersResult(OperationStatus operationStatus, String error);

    void onWritePublicKeyResult(OperationStatus operationStatus, String error);

    void onWriteTmkResult(OperationStatus operationStatus, String error);

    void onWriteTpkResult(OperationStatus operationStatus, String error);

    /**
     * A chip card was read: its EMV data, the enciphered PIN block (null without online PIN) and
     * whether the PIN was bypassed.
     */
    void onEmvTransactionData(String tlv, String onlinePinBlock, boolean pinByPass);

    /**
     * A magnetic stripe card was swiped; the track 2 data.
     */
    void onSwipedTransactionData(String track);

    /**
     * The PIN asked for by requestPinCode was entered (or bypassed).
     */
    void onVerificationOnline(String onlinePinBlock, boolean pinByPass);

    void onTransactionCompleted();

    void onTransactionDecline();

    void onTransactionError(String error);

    void onCreatePinPadButtons();

    void onShowPinPadKeyBoard(MessageButtonDto messageButtonDto);

    void onUpdateElementPin(int count);

    void onCloseKeyboard();

    void onActivityUpdateUiThread();
}
