/* Stand-in for the maker's Spire reader library (not served): what the reader reports to the driver. */
package ru.fenvavo.util.spirelib;

import java.util.Map;

import ru.fenvavo.util.spirelib.data.enums.SpireFileUploadResponseResult;
import ru.fenvavo.util.spirelib.data.etc.DeviceInformationResponseData;
import ru.fenvavo.util.spirelib.data.etc.TransactionTerminationResponseData;
import ru.fenvavo.util.spirelib.data.icc.GetTransactionAndApplicationResponseData;
import ru.fenvavo.util.spirelib.data.icc.enums.SpireCompletionAction;
import ru.fenvavo.util.spirelib.data.swiped.GetSwipedTransactionResponseData;
import ru.fenvavo.utils.emv.taglib.BaseEmvTag;

public interface ExternalSpireCallbackReceiver {

    void onConnected();

    void onDisconnected();

    void onConnectionProcessAborted();

    void onConnectionError();

    void onPingSuccess();

    void onPingError();

    void onReceiveDeviceInformation(DeviceInformationResponseData deviceInformationResponseData);

    void onTransactionTermination(TransactionTerminationResponseData transactionTerminationResponseData);

    void onReceiveTrackData(GetSwipedTransactionResponseData getSwipedTransactionResponseData);

    void onAmountConfirmed();

    void onChipCardInserted();

    void onWaitingToCompleteSwipedTransaction();

    void onReceiveTransactionAndApplicationData(GetTransactionAndApplicationResponseData getTransactionAndApplicationResponseData);

    void onReceiveEmvTagsBeforeGoOnline(Map<BaseEmvTag, String> emvTags);

    void onReceiveEmvTagsAfterCompleteContactlessPayment(Map<BaseEmvTag, String> emvTags);

    void onReceiveEmvTagsAfterCompleteContactlessRefund(Map<BaseEmvTag, String> emvTags);

    void onCompleteTransaction(SpireCompletionAction completionAction);

    void onDeclineTransaction(SpireCompletionAction completionAction);

    void onAdviceRequired(String tlvAdvice);

    void onControlCommandComplete();

    void onReceivePinEnteredEvent();

    void onReceivePinEntryByPassedEvent();

    void onReceiveOnlinePin(String pinBlock, String ksn);

    void onReceiveFallbackMark();

    void onFileUploadStarted();

    void onFileBlockUploaded(int blockId, int maxId);

    void onFileUploaded();

    void onFileUploadAborted(SpireFileUploadResponseResult spireFileUploadResponseResult);
}
