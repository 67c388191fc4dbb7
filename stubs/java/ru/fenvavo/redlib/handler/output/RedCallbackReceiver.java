/* Stand-in for the maker's Red reader library (not served): what the reader reports to the driver. */
package ru.fenvavo.redlib.handler.output;

import com.bbpos.emvswipe.EmvSwipeController;

import java.util.Hashtable;
import java.util.List;

public interface RedCallbackReceiver {

    void onRedReaderConnected();

    void onRedReaderDisconnected();

    void onRedReaderConnectionError();

    void onRedPleaseInsertCard();

    void onRedPleaseRemoveCard();

    void onRedCardInserted();

    void onRedInsertIccErrorCard();

    void onBatteryLow(EmvSwipeController.BatteryStatus batteryStatus);

    void onReceiveFallbackMark();

    void onRedReceiveGetKsn(String ksn);

    void onReceiveDeviceInformation(Hashtable<String, String> deviceInfoData);

    void onRequestSelectApplication(List<String> applications);

    void onReceiveTrackCardData(Hashtable<String, String> trackData);

    void onReceiveEmvCardData(String emvCardData);

    void onRequiredOnlineVerification();

    void onCompleteTransaction(EmvSwipeController.TransactionResult transactionResult, String emvCardData);

    void onErrorReadCard(String errorMessage);

    void onErrorReceiveKsn(String errorMessage);

    void onErrorDeviceInformation(String errorMessage);
}
