/* Stand-in for the maker's Spire reader library (not served): drives the emulated Spire reader,
 * reached as a bonded Bluetooth device. It keeps the configuration files uploaded to it and reads
 * the card presented (ru.fenvavo.stubs.PresentedCard): a chip card is inserted (application
 * selection against the uploaded ICC application list, the driver's action codes, online PIN under
 * the working PIN key of the transaction (deciphered under the reader's master key loaded at the
 * factory, MASTER_KEY: the TMK the processing server holds for Spire readers, stubs/server/data.json)
 * or a key from the reader's KSN, ARQC computed from card,
 * amount and date, then TC or AAC by the issuer's answer); a card without chip is swiped and its
 * track comes encrypted under the working data key (or the KSN key). Answers go to the
 * ExternalSpireCallbackReceiver on the main thread. */
package ru.fenvavo.util.spirelib;

import android.bluetooth.BluetoothDevice;
import android.os.Handler;
import android.os.Looper;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import ru.fenvavo.stubs.PresentedCard;
import ru.fenvavo.util.spirelib.api.dto.ApplicationAndTransactionData;
import ru.fenvavo.util.spirelib.api.dto.CompleteTransactionData;
import ru.fenvavo.util.spirelib.api.dto.EnterTransactionModeData;
import ru.fenvavo.util.spirelib.api.dto.GoOnlineData;
import ru.fenvavo.util.spirelib.api.enums.SpireIccGoOnlineResult;
import ru.fenvavo.util.spirelib.api.enums.SpireIccIssuerResponse;
import ru.fenvavo.util.spirelib.api.enums.SpireSwipedTransactionResult;
import ru.fenvavo.util.spirelib.api.enums.SpireTransactionType;
import ru.fenvavo.util.spirelib.data.enums.SpireFileUploadResponseResult;
import ru.fenvavo.util.spirelib.data.etc.DeviceInformationResponseData;
import ru.fenvavo.util.spirelib.data.etc.TransactionTerminationResponseData;
import ru.fenvavo.util.spirelib.data.icc.GetTransactionAndApplicationResponseData;
import ru.fenvavo.util.spirelib.data.icc.enums.SpireCompletionAction;
import ru.fenvavo.util.spirelib.data.swiped.GetSwipedTransactionResponseData;
import ru.fenvavo.util.spirelib.enums.SpireProcessType;
import ru.fenvavo.utils.emv.taglib.BaseEmvTag;

public class SpireController {

    private static final int UPLOAD_BLOCK_SIZE = 1024;
    private static final String ICC_APPLICATIONS_FILE = "ICCAPP";
    private static final String MASTER_KEY = "E9B3D7DEC288FFBB0233311C210BD206";

    private final Handler main = new Handler(Looper.getMainLooper());
    private final SecureRandom random = new SecureRandom();
    private final Map<String, byte[]> files = new HashMap<>();
    private ExternalSpireCallbackReceiver receiver;
    private BluetoothDevice device;
    private boolean connected;
    private boolean logging;
    private int transactionCounter;

    private EnterTransactionModeData transactionMode;
    private SpireTransactionType transactionType;
    private long amount;
    private Map<BaseEmvTag, String> tags;

    public void enableLogging() {
        logging = true;
    }

    public void setCallbackReceiver(ExternalSpireCallbackReceiver receiver) {
        this.receiver = receiver;
    }

    public void connect(BluetoothDevice bluetoothDevice) {
        if (bluetoothDevice == null) {
            post(() -> receiver.onConnectionError());
            return;
        }
        device = bluetoothDevice;
        connected = true;
        post(() -> {
            receiver.onConnected();
            receiver.onPingSuccess();
        });
    }

    public void disconnect() {
        if (connected) {
            connected = false;
            endTransaction();
            post(() -> receiver.onDisconnected());
        }
    }

    /** The reader restarts and drops the link; the driver connects again. */
    public void rebootTerminal() {
        connected = false;
        endTransaction();
    }

    public void getInformation() {
        if (!connected) {
            post(() -> receiver.onPingError());
            return;
        }
        DeviceInformationResponseData information = new DeviceInformationResponseData(serialNumber(), "SPIRE 1.0");
        post(() -> receiver.onReceiveDeviceInformation(information));
    }

    public void quitTransactionMode() {
        endTransaction();
        post(() -> receiver.onControlCommandComplete());
    }

    public void startTransaction(EnterTransactionModeData data, SpireTransactionType type, long transactionAmount, SpireProcessType processType) {
        transactionMode = data;
        transactionType = type;
        amount = transactionAmount;
        transactionCounter++;
        if (logging) {
            android.util.Log.d("Spire", "transaction " + type + " " + transactionAmount + " " + processType);
        }
        post(() -> receiver.onAmountConfirmed());
        if (isChip()) {
            String aid = aidOf(PresentedCard.getPan());
            if (files.containsKey(ICC_APPLICATIONS_FILE) && !new String(files.get(ICC_APPLICATIONS_FILE), StandardCharsets.UTF_8).contains(aid.substring(0, 10))) {
                terminate(TransactionTerminationResponseData.TransactionTerminationReason.NO_SUPPORTED_APPLICATIONS);
                return;
            }
            tags = cardTags(aid);
            post(() -> receiver.onChipCardInserted());
            post(() -> receiver.onReceiveTransactionAndApplicationData(new GetTransactionAndApplicationResponseData(aid)));
        } else {
            String ksn = ksn();
            String track = encrypt(dataKey(ksn), PresentedCard.getTrack2().getBytes(StandardCharsets.US_ASCII));
            post(() -> receiver.onReceiveTrackData(new GetSwipedTransactionResponseData(ksn, track)));
        }
    }

    /** Cardholder verification by online PIN, then the first cryptogram: AAC if the denial code matches the TVR, else ARQC. */
    public void sendGetTransactionAndApplicationDataResponse(ApplicationAndTransactionData data) {
        if (tags == null) {
            terminate(TransactionTerminationResponseData.TransactionTerminationReason.GENERAL_FAILURE);
            return;
        }
        enterPin();
        tags.put(BaseEmvTag.CardholderVerificationMethodResult, "420300");
        tags.put(BaseEmvTag.ApplicationVersionNumber, data.getApplicationVersionNumber() != null ? data.getApplicationVersionNumber() : "0096");
        boolean denied = matches(tags.get(BaseEmvTag.TerminalVerificationResults), data.getTerminalActionCodeDenial());
        String cid = denied ? "00" : "80";
        tags.put(BaseEmvTag.CryptogramInformationData, cid);
        tags.put(BaseEmvTag.ApplicationCryptogram, cryptogram(cid));
        tags.put(BaseEmvTag.TransactionStatusInformation, "E800");
        if (denied) {
            post(() -> receiver.onDeclineTransaction(SpireCompletionAction.NO_REQUIRES));
            return;
        }
        Map<BaseEmvTag, String> emvTags = new EnumMap<>(tags);
        post(() -> receiver.onReceiveEmvTagsBeforeGoOnline(emvTags));
    }

    /** Second cryptogram: TC when the issuer approved with response code 00, else AAC. */
    public void goOnlineInIccTransaction(GoOnlineData goOnlineData) {
        if (tags == null) {
            terminate(TransactionTerminationResponseData.TransactionTerminationReason.GENERAL_FAILURE);
            return;
        }
        boolean approved = goOnlineData != null && goOnlineData.getGoOnlineResult() == SpireIccGoOnlineResult.AUTHORIZATION_SUCCESS
                && goOnlineData.getIssuerResponse() == SpireIccIssuerResponse.APPROVED
                && "00".equals(goOnlineData.getIssuerAuthorizationResponseCode());
        String cid = approved ? "40" : "00";
        tags.put(BaseEmvTag.CryptogramInformationData, cid);
        tags.put(BaseEmvTag.ApplicationCryptogram, cryptogram(cid));
        tags.put(BaseEmvTag.TransactionStatusInformation, "F800");
        if (approved) {
            post(() -> receiver.onCompleteTransaction(SpireCompletionAction.NO_REQUIRES));
        } else {
            post(() -> receiver.onDeclineTransaction(SpireCompletionAction.NO_REQUIRES));
        }
    }

    public void completeTransaction(CompleteTransactionData completeTransactionData) {
        endTransaction();
    }

    public void sendSwipedTransactionAmount(boolean onlinePinRequired, boolean pinBypassAllowed) {
        if (onlinePinRequired) {
            enterPin();
        } else if (pinBypassAllowed) {
            post(() -> receiver.onReceivePinEntryByPassedEvent());
        }
        post(() -> receiver.onWaitingToCompleteSwipedTransaction());
    }

    public void completeSwipedTransaction(SpireSwipedTransactionResult result) {
        endTransaction();
    }

    public void uploadFile(byte[] file, String name) {
        if (file == null || file.length == 0 || name == null) {
            post(() -> receiver.onFileUploadAborted(SpireFileUploadResponseResult.INVALID_FILE));
            return;
        }
        int blocks = (file.length + UPLOAD_BLOCK_SIZE - 1) / UPLOAD_BLOCK_SIZE;
        post(() -> receiver.onFileUploadStarted());
        for (int block = 1; block <= blocks; block++) {
            final int blockId = block;
            post(() -> receiver.onFileBlockUploaded(blockId, blocks));
        }
        String fileType = new String(file, 0, Math.min(file.length, 16), StandardCharsets.UTF_8).split("\n")[0];
        files.put(name, file);
        files.put(fileType, file);
        post(() -> receiver.onFileUploaded());
    }

    private void enterPin() {
        String ksn = ksn();
        byte[] key = transactionMode != null && transactionMode.getEncryptedPinKey() != null
                ? workingKey(transactionMode.getEncryptedPinKey()) : dataKey(ksn);
        String pinBlock = PresentedCard.toHex(PresentedCard.getPinBlock(PresentedCard.getPin(), key));
        post(() -> {
            receiver.onReceivePinEnteredEvent();
            receiver.onReceiveOnlinePin(pinBlock, ksn);
        });
    }

    private Map<BaseEmvTag, String> cardTags(String aid) {
        Date now = new Date();
        Map<BaseEmvTag, String> card = new EnumMap<>(BaseEmvTag.class);
        card.put(BaseEmvTag.PAN, PresentedCard.getPanHex());
        card.put(BaseEmvTag.CardHolderName, PresentedCard.getHolderNameHex());
        card.put(BaseEmvTag.ApplicationExpirationDate, PresentedCard.getExpiryDate());
        card.put(BaseEmvTag.Track2EquivalentData, PresentedCard.getTrack2Hex());
        card.put(BaseEmvTag.ApplicationPrimaryAccountNumberSequenceNumber, "01");
        card.put(BaseEmvTag.ApplicationIdentifier, aid);
        card.put(BaseEmvTag.ApplicationDedicatedFileName, aid);
        card.put(BaseEmvTag.ApplicationInterchangeProfile, "3C00");
        card.put(BaseEmvTag.ApplicationTransactionCounter, String.format(Locale.US, "%04X", transactionCounter & 0xFFFF));
        card.put(BaseEmvTag.UnpredictableNumber, PresentedCard.toHex(randomBytes()));
        card.put(BaseEmvTag.IssuerApplicationData, "06010A03A00000");
        card.put(BaseEmvTag.AmountAuthorisedNumeric, String.format(Locale.US, "%012d", amount));
        card.put(BaseEmvTag.AmountOtherNumeric, "000000000000");
        card.put(BaseEmvTag.TransactionCurrencyCode, pad4(transactionMode != null ? transactionMode.getTerminalCurrencyCode() : null));
        card.put(BaseEmvTag.TerminalCountryCode, pad4(transactionMode != null ? transactionMode.getTerminalCountryCode() : null));
        card.put(BaseEmvTag.TransactionDate, new SimpleDateFormat("yyMMdd", Locale.US).format(now));
        card.put(BaseEmvTag.TransactionType, transactionType == SpireTransactionType.REFUND ? "20" : "00");
        card.put(BaseEmvTag.TerminalCapabilities, transactionMode != null && transactionMode.getTerminalCapabilities() != null ? transactionMode.getTerminalCapabilities() : "E0F8C8");
        card.put(BaseEmvTag.TerminalVerificationResults, PresentedCard.getExpiry().compareTo(new SimpleDateFormat("yyMM", Locale.US).format(now)) < 0 ? "4000000000" : "0000000000");
        card.put(BaseEmvTag.InterfaceDeviceSerialNumber, PresentedCard.toHex(serialNumber().getBytes(StandardCharsets.US_ASCII)));
        card.put(BaseEmvTag.DukptKeySerialNumber, ksn());
        return card;
    }

    private String cryptogram(String cid) {
        String input = tags.get(BaseEmvTag.AmountAuthorisedNumeric) + tags.get(BaseEmvTag.AmountOtherNumeric) + tags.get(BaseEmvTag.TerminalCountryCode)
                + tags.get(BaseEmvTag.TerminalVerificationResults) + tags.get(BaseEmvTag.TransactionCurrencyCode) + tags.get(BaseEmvTag.TransactionDate)
                + tags.get(BaseEmvTag.TransactionType) + tags.get(BaseEmvTag.UnpredictableNumber) + tags.get(BaseEmvTag.ApplicationInterchangeProfile)
                + tags.get(BaseEmvTag.ApplicationTransactionCounter) + cid;
        byte[] message = PresentedCard.fromHex(input);
        byte[] padded = Arrays.copyOf(message, (message.length / 8 + 1) * 8);
        padded[message.length] = (byte) 0x80;
        byte[] mac = tdesCbc(Arrays.copyOf(sha1((PresentedCard.getPan() + "01").getBytes(StandardCharsets.US_ASCII)), 16), padded);
        return PresentedCard.toHex(Arrays.copyOfRange(mac, mac.length - 8, mac.length));
    }

    private byte[] dataKey(String ksn) {
        if (transactionMode != null && transactionMode.getEncryptedDataKey() != null) {
            return workingKey(transactionMode.getEncryptedDataKey());
        }
        return Arrays.copyOf(sha1(ksn.getBytes(StandardCharsets.US_ASCII)), 16);
    }

    private String encrypt(byte[] key, byte[] data) {
        return PresentedCard.toHex(tdesCbc(key, Arrays.copyOf(data, (data.length + 7) / 8 * 8)));
    }

    private void terminate(TransactionTerminationResponseData.TransactionTerminationReason reason) {
        endTransaction();
        post(() -> receiver.onTransactionTermination(new TransactionTerminationResponseData(reason)));
    }

    private void endTransaction() {
        transactionMode = null;
        tags = null;
    }

    private String serialNumber() {
        String address = device != null ? device.getAddress() : "";
        return String.format(Locale.US, "SPM%09d", Math.abs(address.hashCode()) % 1000000000);
    }

    private String ksn() {
        return "FFFF" + PresentedCard.toHex(Arrays.copyOf(sha1(serialNumber().getBytes(StandardCharsets.US_ASCII)), 5))
                + String.format(Locale.US, "%06X", transactionCounter);
    }

    private boolean isChip() {
        return PresentedCard.getServiceCode().startsWith("2") || PresentedCard.getServiceCode().startsWith("6");
    }

    private static boolean matches(String tvr, String actionCode) {
        if (tvr == null || actionCode == null || actionCode.length() != tvr.length()) {
            return false;
        }
        byte[] a = PresentedCard.fromHex(tvr);
        byte[] b = PresentedCard.fromHex(actionCode);
        for (int i = 0; i < a.length; i++) {
            if ((a[i] & b[i]) != 0) {
                return true;
            }
        }
        return false;
    }

    private static String aidOf(String pan) {
        if (pan.startsWith("220")) {
            return "A0000006581010";
        }
        return pan.startsWith("5") || pan.startsWith("2") ? "A0000000041010" : "A0000000031010";
    }

    private static String pad4(String code) {
        String value = code != null ? code : "643";
        return value.length() >= 4 ? value : ("0000" + value).substring(value.length());
    }

    private byte[] randomBytes() {
        byte[] bytes = new byte[4];
        random.nextBytes(bytes);
        return bytes;
    }

    /** A working key of the transaction: enciphered under the reader's master key loaded at the factory. */
    private static byte[] workingKey(String encrypted) {
        byte[] key = PresentedCard.fromHex(encrypted);
        try {
            byte[] master = PresentedCard.fromHex(MASTER_KEY);
            byte[] key24 = Arrays.copyOf(master, 24);
            System.arraycopy(master, 0, key24, 16, 8);
            Cipher cipher = Cipher.getInstance("DESede/ECB/NoPadding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key24, "DESede"));
            return cipher.doFinal(key);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] tdesCbc(byte[] key, byte[] data) {
        try {
            byte[] key24 = new byte[24];
            System.arraycopy(key, 0, key24, 0, Math.min(16, key.length));
            System.arraycopy(key, key.length >= 24 ? 16 : 0, key24, 16, 8);
            Cipher cipher = Cipher.getInstance("DESede/CBC/NoPadding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key24, "DESede"), new IvParameterSpec(new byte[8]));
            return cipher.doFinal(data);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] sha1(byte[] data) {
        try {
            return MessageDigest.getInstance("SHA-1").digest(data);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private void post(Runnable runnable) {
        main.post(runnable);
    }
}
