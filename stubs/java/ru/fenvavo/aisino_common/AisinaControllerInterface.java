/* Stand-in for the maker's Aisino reader library (not served): the commands of an Aisino reader; each answers through its handler. */
package ru.fenvavo.aisino_common;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;

import ru.fenvavo.aisino_common.data.ApplicationId;
import ru.fenvavo.aisino_common.data.PaymentCompleteTransactionData;
import ru.fenvavo.aisino_common.data.PublicKey;
import ru.fenvavo.aisino_common.data.ReadCardData;
import ru.fenvavo.aisino_common.data.TransactionData;
import ru.fenvavo.aisino_common.handlers.ClearAidsCallbackHandler;
import ru.fenvavo.aisino_common.handlers.ClearPublicKeysCallbackHandler;
import ru.fenvavo.aisino_common.handlers.CompleteTransactionCallbackHandler;
import ru.fenvavo.aisino_common.handlers.ConnectionCallbackHandler;
import ru.fenvavo.aisino_common.handlers.GetKsnCallbackHandler;
import ru.fenvavo.aisino_common.handlers.GetSerialNumberCallbackHandler;
import ru.fenvavo.aisino_common.handlers.GetTlvCallbackHandler;
import ru.fenvavo.aisino_common.handlers.GetVersionCallbackHandler;
import ru.fenvavo.aisino_common.handlers.LoadAidCallbackHandler;
import ru.fenvavo.aisino_common.handlers.LoadKeysCallbackHandler;
import ru.fenvavo.aisino_common.handlers.LoadPublicKeyCallbackHandler;
import ru.fenvavo.aisino_common.handlers.ReadCardCallbackHandler;
import ru.fenvavo.aisino_common.handlers.TransactionCallbackHandler;
import ru.fenvavo.aisino_common.handlers.UpdateFirmwareCallbackHandler;

public interface AisinaControllerInterface {

    /** Answers are posted to the given handler, or to the main thread when it is null. */
    void init(Handler callbackHandler, Context context);

    void enableLogging();

    void connect(String address, int timeout, ConnectionCallbackHandler handler);

    void disconnect(ConnectionCallbackHandler handler);

    void addPinpadClickListener(Activity activity);

    void clearAids(ClearAidsCallbackHandler handler);

    void addAid(ApplicationId applicationId, LoadAidCallbackHandler handler);

    void clearPublicKeys(ClearPublicKeysCallbackHandler handler);

    void addPublicKey(PublicKey publicKey, LoadPublicKeyCallbackHandler handler);

    void writeTmk(String key, LoadKeysCallbackHandler handler);

    void writeTpk(String key, LoadKeysCallbackHandler handler);

    void getVersion(GetVersionCallbackHandler handler);

    void getSerialNumber(GetSerialNumberCallbackHandler handler);

    void getKsn(GetKsnCallbackHandler handler);

    void cleanData();

    void readCard(ReadCardCallbackHandler handler, ReadCardData readCardData);

    void getTlv(GetTlvCallbackHandler handler);

    void startTransaction(TransactionData transactionData, TransactionCallbackHandler handler);

    void completeTransaction(PaymentCompleteTransactionData data, CompleteTransactionCallbackHandler handler);

    void updateFirmware(UpdateFirmwareCallbackHandler handler, String path, String version);
}
