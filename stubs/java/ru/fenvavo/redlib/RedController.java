/* Stand-in for the maker's Red reader library (not served): drives the emulated audio-jack Red
 * reader. The card is the one presented (ru.fenvavo.stubs.PresentedCard): a chip card is inserted
 * and its EMV data come with a first cryptogram (ARQC) computed from the card, amount and date; a
 * card without chip is swiped and its track comes encrypted under the reader's data key. The host
 * answer (TLV with 8A) decides the second cryptogram: TC and APPROVED for "00", AAC and DECLINED
 * otherwise. The reader has no PIN pad: the cardholder signs. Answers go to the RedCallbackReceiver
 * on the main thread. */
package ru.fenvavo.redlib;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.bbpos.emvswipe.EmvSwipeController;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.Hashtable;
import java.util.Locale;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import ru.fenvavo.redlib.data.TransactionData;
import ru.fenvavo.redlib.handler.output.RedCallbackReceiver;
import ru.fenvavo.stubs.PresentedCard;

public class RedController {

    private final Context context;
    private final RedCallbackReceiver receiver;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final SecureRandom random = new SecureRandom();
    private boolean connected;
    private int transactionCounter;
    private TransactionData transaction;
    private Hashtable<String, String> emvData;
    private boolean chip;

    public RedController(Context context, RedCallbackReceiver receiver) {
        this.context = context;
        this.receiver = receiver;
    }

    public void connect() {
        connected = true;
        main.post(receiver::onRedReaderConnected);
    }

    public void disconnect() {
        boolean wasConnected = connected;
        connected = false;
        transaction = null;
        if (wasConnected) {
            main.post(receiver::onRedReaderDisconnected);
        }
    }

    public void getDeviceInfo() {
        if (!connected) {
            main.post(() -> receiver.onErrorDeviceInformation("Reader not connected"));
            return;
        }
        Hashtable<String, String> info = new Hashtable<>();
        info.put("firmwareVersion", "RED 1.0");
        info.put("serialNumber", serialNumber());
        info.put("ksn", ksn());
        info.put("batteryLevel", "100");
        main.post(() -> receiver.onReceiveDeviceInformation(info));
    }

    public void readCard(TransactionData transactionData) {
        if (!connected) {
            main.post(() -> receiver.onErrorReadCard("Reader not connected"));
            return;
        }
        transaction = transactionData;
        transactionCounter++;
        chip = PresentedCard.getServiceCode().startsWith("2") || PresentedCard.getServiceCode().startsWith("6");
        main.post(receiver::onRedPleaseInsertCard);
        if (chip) {
            main.post(receiver::onRedCardInserted);
            emvData = cardData();
            main.post(() -> receiver.onReceiveEmvCardData(tlv(emvData)));
        } else {
            Hashtable<String, String> track = new Hashtable<>();
            track.put("PAN", PresentedCard.getPan());
            track.put("expiryDate", PresentedCard.getExpiry());
            track.put("cardholderName", PresentedCard.getHolderName());
            track.put("serviceCode", PresentedCard.getServiceCode());
            track.put("ksn", ksn());
            track.put("encTrack2", encryptTrack());
            main.post(() -> receiver.onReceiveTrackCardData(track));
        }
    }

    /** The card offers one application, so a selection only confirms it. */
    public void selectedApplicationIdentifier(String aid) {
        if (emvData != null && aid != null && !aid.equalsIgnoreCase(emvData.get("4F"))) {
            main.post(() -> receiver.onErrorReadCard("Application " + aid + " not on the card"));
        }
    }

    public void setOnlineVerificationResult(String hostTlv) {
        if (transaction == null) {
            main.post(() -> receiver.onErrorReadCard("No transaction"));
            return;
        }
        String responseCode = hostTlv != null ? EmvSwipeController.decodeTlv(hostTlv).get("8A") : null;
        boolean approved = "3030".equals(responseCode);
        Hashtable<String, String> result = new Hashtable<>();
        result.put("8A", responseCode != null ? responseCode : "3035");
        if (chip) {
            emvData.put("9F27", approved ? "40" : "00");
            emvData.put("9F26", cryptogram(emvData, approved ? "40" : "00"));
            emvData.put("9B", "F800");
            result.putAll(emvData);
            main.post(receiver::onRedPleaseRemoveCard);
        }
        transaction = null;
        main.post(() -> receiver.onCompleteTransaction(approved ? EmvSwipeController.TransactionResult.APPROVED
                : EmvSwipeController.TransactionResult.DECLINED, tlv(result)));
    }

    private Hashtable<String, String> cardData() {
        String pan = PresentedCard.getPan();
        Date now = new Date();
        Hashtable<String, String> data = new Hashtable<>();
        data.put("5A", PresentedCard.getPanHex());
        data.put("5F24", PresentedCard.getExpiryDate());
        data.put("5F20", PresentedCard.getHolderNameHex());
        data.put("57", PresentedCard.getTrack2Hex());
        data.put("5F34", "01");
        data.put("4F", aid(pan));
        data.put("84", aid(pan));
        data.put("82", "3C00");
        data.put("9F36", String.format(Locale.US, "%04X", transactionCounter & 0xFFFF));
        data.put("9F37", PresentedCard.toHex(randomBytes()));
        data.put("9F02", String.format(Locale.US, "%012d", Long.parseLong(transaction.getAmount())));
        data.put("9F03", "000000000000");
        data.put("5F2A", pad4(transaction.getCurrencyCode()));
        data.put("9F1A", pad4(transaction.getCountryCode()));
        data.put("9A", new SimpleDateFormat("yyMMdd", Locale.US).format(now));
        data.put("9C", transaction.getTransactionType() == EmvSwipeController.TransactionType.REFUND ? "20" : "00");
        data.put("95", PresentedCard.getExpiry().compareTo(new SimpleDateFormat("yyMM", Locale.US).format(now)) < 0 ? "4000000000" : "0000000000");
        data.put("9B", "E800");
        data.put("9F10", "06010A03A00000");
        data.put("9F33", "E0B8C8");
        data.put("9F34", "1E0300");
        data.put("9F27", "80");
        data.put("9F26", cryptogram(data, "80"));
        data.put("C0", ksn());
        return data;
    }

    private String cryptogram(Hashtable<String, String> data, String cid) {
        String input = data.get("9F02") + data.get("9F03") + data.get("9F1A") + data.get("95") + data.get("5F2A")
                + data.get("9A") + data.get("9C") + data.get("9F37") + data.get("82") + data.get("9F36") + cid;
        byte[] message = PresentedCard.fromHex(input);
        byte[] padded = Arrays.copyOf(message, (message.length / 8 + 1) * 8);
        padded[message.length] = (byte) 0x80;
        byte[] mac = tdesCbc(Arrays.copyOf(sha1((PresentedCard.getPan() + "01").getBytes(StandardCharsets.US_ASCII)), 16), padded);
        return PresentedCard.toHex(Arrays.copyOfRange(mac, mac.length - 8, mac.length));
    }

    private String encryptTrack() {
        byte[] track = PresentedCard.getTrack2().getBytes(StandardCharsets.US_ASCII);
        return PresentedCard.toHex(tdesCbc(Arrays.copyOf(sha1(ksn().getBytes(StandardCharsets.US_ASCII)), 16),
                Arrays.copyOf(track, (track.length + 7) / 8 * 8)));
    }

    private String serialNumber() {
        return String.format(Locale.US, "RED%09d", Math.abs(context.getPackageName().hashCode()) % 1000000000);
    }

    private String ksn() {
        return "FFFF" + PresentedCard.toHex(Arrays.copyOf(sha1(serialNumber().getBytes(StandardCharsets.US_ASCII)), 5))
                + String.format(Locale.US, "%06X", transactionCounter);
    }

    private static String tlv(Hashtable<String, String> tags) {
        StringBuilder tlv = new StringBuilder();
        for (String tag : Collections.list(tags.keys())) {
            tlv.append(PresentedCard.tlv(tag, tags.get(tag)));
        }
        return tlv.toString();
    }

    private static String aid(String pan) {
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

    private static byte[] tdesCbc(byte[] key, byte[] data) {
        try {
            byte[] key24 = new byte[24];
            System.arraycopy(key, 0, key24, 0, 16);
            System.arraycopy(key, 0, key24, 16, 8);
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
}
