/* Stand-in for the maker's Aisino reader library (not served): the emulated Aisino reader shared by
 * the Bluetooth reader and the A90 terminal. It keeps the AIDs, CA keys and keys written to it
 * (the PIN key arrives encrypted under the master key) and reads the card presented
 * (ru.fenvavo.stubs.PresentedCard): a chip card is inserted, a card without chip swiped (track
 * encrypted under the reader's data key). The payment step asks the cardholder for the PIN when
 * online PIN is required (ISO format 0 block under the PIN key) and computes the ARQC from card,
 * amount and date; completion gives TC and APPROVED when the host approved with 00, else AAC and
 * DECLINED. Answers are posted to the handlers on the callback thread. */
package ru.fenvavo.aisino_common;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.EnumMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import ru.fenvavo.aisino_common.command.results.CompleteTransactionCommandResultData;
import ru.fenvavo.aisino_common.command.results.GetKsnCommandResultData;
import ru.fenvavo.aisino_common.command.results.GetSerialNumberCommandResultData;
import ru.fenvavo.aisino_common.command.results.GetTlvCommandResultData;
import ru.fenvavo.aisino_common.command.results.GetVersionCommandResultData;
import ru.fenvavo.aisino_common.command.results.PaymentCommandResultData;
import ru.fenvavo.aisino_common.command.results.ReadCardResultData;
import ru.fenvavo.aisino_common.data.ApplicationId;
import ru.fenvavo.aisino_common.data.CommonTransactionData;
import ru.fenvavo.aisino_common.data.PaymentCompleteTransactionData;
import ru.fenvavo.aisino_common.data.PublicKey;
import ru.fenvavo.aisino_common.data.ReadCardData;
import ru.fenvavo.aisino_common.data.ReaderVersion;
import ru.fenvavo.aisino_common.data.ReaderVersionData;
import ru.fenvavo.aisino_common.data.TransactionData;
import ru.fenvavo.aisino_common.data.TransactionType;
import ru.fenvavo.aisino_common.enums.CardInteractionType;
import ru.fenvavo.aisino_common.enums.CompleteAction;
import ru.fenvavo.aisino_common.enums.HostResponse;
import ru.fenvavo.aisino_common.errors.CommandError;
import ru.fenvavo.aisino_common.external.TrackDataExternal;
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
import ru.fenvavo.stubs.PresentedCard;
import ru.fenvavo.utils.emv.taglib.BaseEmvTag;

public abstract class AisinaReader implements AisinaControllerInterface {

    protected static final String ERROR_TIMEOUT = "-6";
    private static final String ERROR_DECLINED = "-9";
    private static final String ERROR_NOT_FOUND = "-14";
    private static final String ERROR_NO_APPLICATION = "-4";
    private static final String ERROR_NO_KEY = "-10";

    private final SecureRandom random = new SecureRandom();
    private final List<ApplicationId> aids = new ArrayList<>();
    private final List<PublicKey> publicKeys = new ArrayList<>();
    private Handler callbackHandler = new Handler(Looper.getMainLooper());
    private boolean logging;
    private byte[] masterKey;
    private byte[] pinKey;
    private int transactionCounter;
    private ReadCardData readCardData;
    private Map<BaseEmvTag, String> tags;

    protected abstract String serialNumber();

    @Override
    public void init(Handler handler, Context context) {
        if (handler != null) {
            callbackHandler = handler;
        }
    }

    @Override
    public void enableLogging() {
        logging = true;
    }

    @Override
    public void disconnect(ConnectionCallbackHandler handler) {
        cleanData();
        post(handler::onDisconnected);
    }

    @Override
    public void addPinpadClickListener(Activity activity) {
        log("PIN pad shown in " + activity);
    }

    @Override
    public synchronized void clearAids(ClearAidsCallbackHandler handler) {
        aids.clear();
        post(handler::onAidsCleaned);
    }

    @Override
    public synchronized void addAid(ApplicationId applicationId, LoadAidCallbackHandler handler) {
        if (applicationId == null || applicationId.getRegisteredAppProviderId() == null) {
            post(() -> handler.onError(new CommandError(ERROR_NOT_FOUND, null, "No AID")));
            return;
        }
        aids.add(applicationId);
        post(handler::onAidLoaded);
    }

    @Override
    public synchronized void clearPublicKeys(ClearPublicKeysCallbackHandler handler) {
        publicKeys.clear();
        post(handler::onPublicKeyCleaned);
    }

    @Override
    public synchronized void addPublicKey(PublicKey publicKey, LoadPublicKeyCallbackHandler handler) {
        if (publicKey == null || publicKey.getKey() == null) {
            post(() -> handler.onError(new CommandError(ERROR_NOT_FOUND, null, "No key")));
            return;
        }
        publicKeys.add(publicKey);
        post(handler::onPublicKeyLoaded);
    }

    @Override
    public synchronized void writeTmk(String key, LoadKeysCallbackHandler handler) {
        masterKey = PresentedCard.fromHex(key);
        post(handler::onKeysLoaded);
    }

    /** The PIN key comes encrypted under the master key, when one is loaded. */
    @Override
    public synchronized void writeTpk(String key, LoadKeysCallbackHandler handler) {
        byte[] value = PresentedCard.fromHex(key);
        pinKey = masterKey != null ? tdes(Cipher.DECRYPT_MODE, masterKey, value) : value;
        post(handler::onKeysLoaded);
    }

    @Override
    public void getVersion(GetVersionCallbackHandler handler) {
        Map<ReaderVersion, ReaderVersionData> versions = new EnumMap<>(ReaderVersion.class);
        versions.put(ReaderVersion.PANEL, new ReaderVersionData("1.0.0"));
        versions.put(ReaderVersion.EMV_KERNEL, new ReaderVersionData("EMV 4.3"));
        post(() -> handler.onGetVersionSuccess(new GetVersionCommandResultData(versions)));
    }

    @Override
    public void getSerialNumber(GetSerialNumberCallbackHandler handler) {
        post(() -> handler.onGetSerialNumberSuccess(new GetSerialNumberCommandResultData(serialNumber())));
    }

    @Override
    public void getKsn(GetKsnCallbackHandler handler) {
        String ksn = ksn();
        post(() -> handler.onGetKsnSuccess(new GetKsnCommandResultData(ksn)));
    }

    @Override
    public synchronized void cleanData() {
        readCardData = null;
        tags = null;
    }

    @Override
    public synchronized void readCard(ReadCardCallbackHandler handler, ReadCardData data) {
        readCardData = data;
        transactionCounter++;
        boolean chip = PresentedCard.getServiceCode().startsWith("2") || PresentedCard.getServiceCode().startsWith("6");
        String aid = aidOf(PresentedCard.getPan());
        if (chip && !aids.isEmpty() && !isLoaded(aid)) {
            post(() -> handler.onError(new CommandError(ERROR_NO_APPLICATION, null, "No mutually supported application")));
            return;
        }
        tags = cardTags(chip ? aid : null);
        String ksn = ksn();
        // a chip card's track 2 equivalent comes enciphered too
        TrackDataExternal track = new TrackDataExternal(encryptTrack(ksn));
        CardInteractionType type = chip ? CardInteractionType.EMV : CardInteractionType.MAGNETIC_STRIPE;
        post(() -> handler.onReadCardSuccess(new ReadCardResultData(type, ksn, track, false)));
    }

    @Override
    public synchronized void getTlv(GetTlvCallbackHandler handler) {
        if (tags == null) {
            post(() -> handler.onError(new CommandError(ERROR_NOT_FOUND, null, "No card data")));
            return;
        }
        Map<BaseEmvTag, String> copy = new EnumMap<>(tags);
        post(() -> handler.onGetTlvSuccess(new GetTlvCommandResultData(copy)));
    }

    /**
     * Online PIN when the driver requires it and a PIN key is loaded; first cryptogram ARQC, or AAC
     * when the terminal's denial action code matches the TVR.
     */
    @Override
    public synchronized void startTransaction(TransactionData transactionData, TransactionCallbackHandler handler) {
        if (tags == null) {
            post(() -> handler.onError(new CommandError(ERROR_NOT_FOUND, null, "No card read")));
            return;
        }
        boolean chip = tags.containsKey(BaseEmvTag.ApplicationIdentifier);
        boolean pinRequired = !(transactionData instanceof CommonTransactionData)
                || ((CommonTransactionData) transactionData).getParserResultData() == null
                || ((CommonTransactionData) transactionData).getParserResultData().isRequiredOnlinePin();
        if (pinRequired && pinKey == null) {
            post(() -> handler.onError(new CommandError(ERROR_NO_KEY, null, "No PIN key")));
            return;
        }
        String pinBlock = pinRequired ? PresentedCard.toHex(PresentedCard.getPinBlock(PresentedCard.getPin(), pinKey)) : null;
        tags.put(BaseEmvTag.CardholderVerificationMethodResult, pinRequired ? "420300" : "1E0300");
        if (chip) {
            String denial = transactionData instanceof CommonTransactionData && ((CommonTransactionData) transactionData).getParserResultData() != null
                    ? ((CommonTransactionData) transactionData).getParserResultData().getTacDenial() : null;
            boolean denied = matches(tags.get(BaseEmvTag.TerminalVerificationResults), denial);
            generate(denied ? "00" : "80");
            if (denied) {
                post(() -> handler.onError(new CommandError(ERROR_DECLINED, null, "Declined by the card")));
                return;
            }
        }
        CardInteractionType type = chip ? CardInteractionType.EMV : CardInteractionType.MAGNETIC_STRIPE;
        post(() -> handler.onPaymentSuccess(new PaymentCommandResultData(type, pinBlock)));
    }

    @Override
    public synchronized void completeTransaction(PaymentCompleteTransactionData data, CompleteTransactionCallbackHandler handler) {
        if (tags == null) {
            post(() -> handler.onError(new CommandError(ERROR_NOT_FOUND, null, "No transaction")));
            return;
        }
        boolean approved = data != null && data.getHostResponse() == HostResponse.ONLINE_APPROVE && "00".equals(data.getRspCode());
        if (tags.containsKey(BaseEmvTag.ApplicationIdentifier)) {
            tags.put(BaseEmvTag.AuthorizationResponseCode, PresentedCard.toHex((data != null && data.getRspCode() != null ? data.getRspCode() : "05").getBytes(StandardCharsets.US_ASCII)));
            generate(approved ? "40" : "00");
            tags.put(BaseEmvTag.TransactionStatusInformation, "F800");
        }
        CompleteTransactionCommandResultData result = new CompleteTransactionCommandResultData(
                approved ? CompleteTransactionCommandResultData.CompleteType.APPROVED : CompleteTransactionCommandResultData.CompleteType.DECLINED,
                approved ? CompleteAction.NO_REQUIRES : CompleteAction.REVERSAL);
        post(() -> handler.onTransactionCompleted(result));
    }

    @Override
    public void updateFirmware(UpdateFirmwareCallbackHandler handler, String path, String version) {
        File file = path != null ? new File(path) : null;
        if (file != null && file.isFile() && file.length() > 0) {
            log("firmware " + version + " from " + path);
            post(handler::onFirmwareUpdated);
        } else {
            post(() -> handler.onError(new CommandError(ERROR_NOT_FOUND, null, "No firmware file")));
        }
    }

    protected void post(Runnable runnable) {
        callbackHandler.post(runnable);
    }

    protected void log(String message) {
        if (logging) {
            Log.d("Aisino", message);
        }
    }

    private Map<BaseEmvTag, String> cardTags(String aid) {
        Date now = new Date();
        Map<BaseEmvTag, String> card = new EnumMap<>(BaseEmvTag.class);
        card.put(BaseEmvTag.PAN, PresentedCard.getPanHex());
        card.put(BaseEmvTag.CardHolderName, PresentedCard.getHolderNameHex());
        card.put(BaseEmvTag.ApplicationExpirationDate, PresentedCard.getExpiryDate());
        card.put(BaseEmvTag.ServiceCode, "0" + PresentedCard.getServiceCode());
        card.put(BaseEmvTag.AmountAuthorisedNumeric, String.format(Locale.US, "%012d", readCardData != null ? readCardData.getAmount() : 0));
        card.put(BaseEmvTag.AmountOtherNumeric, "000000000000");
        card.put(BaseEmvTag.TransactionCurrencyCode, pad4(readCardData != null ? readCardData.getCurrencyCode() : null));
        card.put(BaseEmvTag.TerminalCountryCode, pad4(readCardData != null ? readCardData.getCountryCode() : null));
        card.put(BaseEmvTag.TransactionDate, new SimpleDateFormat("yyMMdd", Locale.US).format(now));
        card.put(BaseEmvTag.TransactionType, readCardData != null && readCardData.getTransactionType() == TransactionType.RETURNS ? "20" : "00");
        card.put(BaseEmvTag.InterfaceDeviceSerialNumber, PresentedCard.toHex(serialNumber().getBytes(StandardCharsets.US_ASCII)));
        if (aid == null) {
            return card;
        }
        card.put(BaseEmvTag.Track2EquivalentData, PresentedCard.getTrack2Hex());
        card.put(BaseEmvTag.ApplicationPrimaryAccountNumberSequenceNumber, "01");
        card.put(BaseEmvTag.ApplicationIdentifier, aid);
        card.put(BaseEmvTag.ApplicationDedicatedFileName, aid);
        card.put(BaseEmvTag.ApplicationInterchangeProfile, "3C00");
        card.put(BaseEmvTag.ApplicationTransactionCounter, String.format(Locale.US, "%04X", transactionCounter & 0xFFFF));
        card.put(BaseEmvTag.UnpredictableNumber, PresentedCard.toHex(randomBytes()));
        card.put(BaseEmvTag.IssuerApplicationData, "06010A03A00000");
        card.put(BaseEmvTag.TerminalCapabilities, readCardData != null && readCardData.getCapabilities() != null ? readCardData.getCapabilities() : "E0F8C8");
        card.put(BaseEmvTag.TerminalVerificationResults, tvr(aid, now));
        card.put(BaseEmvTag.TransactionStatusInformation, "E800");
        return card;
    }

    /** Expired application (byte 1 bit 7); no CA key for the card's RID: offline data authentication not performed (bit 8). */
    private String tvr(String aid, Date now) {
        int first = PresentedCard.getExpiry().compareTo(new SimpleDateFormat("yyMM", Locale.US).format(now)) < 0 ? 0x40 : 0;
        boolean keyPresent = false;
        for (PublicKey key : publicKeys) {
            keyPresent |= key.getRid() != null && aid.toUpperCase().startsWith(key.getRid().toUpperCase());
        }
        return String.format(Locale.US, "%02X00000000", keyPresent ? first : first | 0x80);
    }

    private void generate(String cid) {
        tags.put(BaseEmvTag.CryptogramInformationData, cid);
        String input = tags.get(BaseEmvTag.AmountAuthorisedNumeric) + tags.get(BaseEmvTag.AmountOtherNumeric) + tags.get(BaseEmvTag.TerminalCountryCode)
                + tags.get(BaseEmvTag.TerminalVerificationResults) + tags.get(BaseEmvTag.TransactionCurrencyCode) + tags.get(BaseEmvTag.TransactionDate)
                + tags.get(BaseEmvTag.TransactionType) + tags.get(BaseEmvTag.UnpredictableNumber) + tags.get(BaseEmvTag.ApplicationInterchangeProfile)
                + tags.get(BaseEmvTag.ApplicationTransactionCounter) + cid;
        byte[] message = PresentedCard.fromHex(input);
        byte[] padded = Arrays.copyOf(message, (message.length / 8 + 1) * 8);
        padded[message.length] = (byte) 0x80;
        byte[] mac = tdesCbc(Arrays.copyOf(sha1((PresentedCard.getPan() + "01").getBytes(StandardCharsets.US_ASCII)), 16), padded);
        tags.put(BaseEmvTag.ApplicationCryptogram, PresentedCard.toHex(Arrays.copyOfRange(mac, mac.length - 8, mac.length)));
    }

    private String encryptTrack(String ksn) {
        byte[] track = PresentedCard.getTrack2().getBytes(StandardCharsets.US_ASCII);
        byte[] key = readCardData != null && readCardData.getEncryptedDataKey() != null
                ? PresentedCard.fromHex(readCardData.getEncryptedDataKey()) : Arrays.copyOf(sha1(ksn.getBytes(StandardCharsets.US_ASCII)), 16);
        return PresentedCard.toHex(tdesCbc(key, Arrays.copyOf(track, (track.length + 7) / 8 * 8)));
    }

    private String ksn() {
        return "FFFF" + PresentedCard.toHex(Arrays.copyOf(sha1(serialNumber().getBytes(StandardCharsets.US_ASCII)), 5))
                + String.format(Locale.US, "%06X", transactionCounter);
    }

    private boolean isLoaded(String aid) {
        for (ApplicationId applicationId : aids) {
            if (aid.equalsIgnoreCase(applicationId.getAid())) {
                return true;
            }
        }
        return false;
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

    private static byte[] tdes(int mode, byte[] key, byte[] data) {
        try {
            Cipher cipher = Cipher.getInstance("DESede/ECB/NoPadding");
            cipher.init(mode, new SecretKeySpec(key24(key), "DESede"));
            return cipher.doFinal(data);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] tdesCbc(byte[] key, byte[] data) {
        try {
            Cipher cipher = Cipher.getInstance("DESede/CBC/NoPadding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key24(key), "DESede"), new IvParameterSpec(new byte[8]));
            return cipher.doFinal(data);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] key24(byte[] key) {
        byte[] key24 = new byte[24];
        System.arraycopy(key, 0, key24, 0, Math.min(16, key.length));
        System.arraycopy(key, key.length >= 24 ? 16 : 0, key24, 16, 8);
        return key24;
    }

    private static byte[] sha1(byte[] data) {
        try {
            return MessageDigest.getInstance("SHA-1").digest(data);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
