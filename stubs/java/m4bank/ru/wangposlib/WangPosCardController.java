/* Stand-in for the WangPos terminal SDK (not served): card reader of the WangPos device. It keeps the
 * terminal's AID and CA key tables (in memory) and its TMK, TPK and transaction counter (in the
 * "wangpos_terminal" preferences), reads the card the user presents (ru.fenvavo.stubs.PresentedCard):
 * a chip card (service code 2xx/6xx) gives its EMV data built from the card and the amount, any other
 * card is swiped; the user enters the card's PIN on the PIN pad, enciphered as an ISO 9564 format 0
 * block under the TPK written to the terminal. The host's answer decides approval. Every answer comes
 * through the ExternalWangposCallbackReceiver on the main thread. */
package m4bank.ru.wangposlib;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.widget.Button;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import m4bank.ru.wangposlib.dto.ApplicationIdentifierWangPos;
import m4bank.ru.wangposlib.dto.ButtonKeyboardDto;
import m4bank.ru.wangposlib.dto.InformationResultData;
import m4bank.ru.wangposlib.dto.InputTransactionData;
import m4bank.ru.wangposlib.dto.MessageButtonDto;
import m4bank.ru.wangposlib.dto.PublicKeyWangPos;
import m4bank.ru.wangposlib.dto.VerificationOnlineData;
import m4bank.ru.wangposlib.enums.HostAnswerResult;
import m4bank.ru.wangposlib.enums.OperationStatus;
import m4bank.ru.wangposlib.enums.ReaderTypeContact;
import m4bank.ru.wangposlib.receiver.external.ExternalWangposCallbackReceiver;
import ru.fenvavo.stubs.PresentedCard;

public class WangPosCardController {

    private static final String PREFERENCES = "wangpos_terminal";
    private static final String TMK = "tmk";
    private static final String TPK = "tpk";
    private static final String ATC = "atc";

    /** The terminal's tables: one device, whichever controller object talks to it. */
    private static final List<ApplicationIdentifierWangPos> APPLICATION_IDENTIFIERS = new ArrayList<>();
    private static final List<PublicKeyWangPos> PUBLIC_KEYS = new ArrayList<>();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final SecureRandom random = new SecureRandom();

    private Context context;
    private ExternalWangposCallbackReceiver receiver;
    private boolean connected;
    private InputTransactionData transaction;
    private Button[] digitButtons;
    private Activity activity;

    public void init(Context context, ExternalWangposCallbackReceiver receiver) {
        this.context = context;
        this.receiver = receiver;
    }

    public void connect() {
        connected = true;
        handler.post(() -> receiver.onConnected());
    }

    public void disconnect() {
        connected = false;
        transaction = null;
        handler.post(() -> receiver.onDisconnected());
    }

    public void getInformation() {
        final String serialNumber = serialNumber();
        handler.post(() -> receiver.onDeviceInformationReceived(new InformationResultData(serialNumber)));
    }

    public void writeApplicationIdentifiers(List<ApplicationIdentifierWangPos> applicationIdentifiers) {
        if (applicationIdentifiers == null) {
            handler.post(() -> receiver.onWriteApplicationIdentifiersResult(OperationStatus.ERROR, "No AID list"));
            return;
        }
        synchronized (APPLICATION_IDENTIFIERS) {
            APPLICATION_IDENTIFIERS.clear();
            for (ApplicationIdentifierWangPos applicationIdentifier : applicationIdentifiers) {
                if (applicationIdentifier != null) {
                    APPLICATION_IDENTIFIERS.add(applicationIdentifier);
                }
            }
        }
        handler.post(() -> receiver.onWriteApplicationIdentifiersResult(OperationStatus.SUCCESS, null));
    }

    public void writePublicKeys(List<PublicKeyWangPos> publicKeys) {
        if (publicKeys == null) {
            handler.post(() -> receiver.onWritePublicKeyResult(OperationStatus.ERROR, "No key list"));
            return;
        }
        synchronized (PUBLIC_KEYS) {
            PUBLIC_KEYS.clear();
            PUBLIC_KEYS.addAll(publicKeys);
        }
        handler.post(() -> receiver.onWritePublicKeyResult(OperationStatus.SUCCESS, null));
    }

    /**
     * The terminal master key, in clear, checked against its check value.
     */
    public void writeTmk(String key, String kcv) {
        final String error = checkKey(key, kcv);
        if (error == null) {
            preferences().edit().putString(TMK, key.toUpperCase(Locale.ROOT)).apply();
        }
        handler.post(() -> receiver.onWriteTmkResult(error == null ? OperationStatus.SUCCESS : OperationStatus.ERROR, error));
    }

    /**
     * The PIN key, enciphered under the master key when one is loaded; the check value is that of
     * the clear key. A key that only checks out as given is taken as clear.
     */
    public void writeTpk(String key, String kcv) {
        String error = checkKey(key, null);
        String clearKey = null;
        if (error == null) {
            String tmk = preferences().getString(TMK, null);
            String deciphered = tmk == null ? null : PresentedCard.toHex(tripleDes(Cipher.DECRYPT_MODE, PresentedCard.fromHex(tmk), PresentedCard.fromHex(key)));
            if (deciphered != null && checkKey(deciphered, kcv) == null) {
                clearKey = deciphered;
            } else if (checkKey(key, kcv) == null) {
                clearKey = key.toUpperCase(Locale.ROOT);
            } else {
                error = "Key check value mismatch";
            }
        }
        if (clearKey != null) {
            preferences().edit().putString(TPK, clearKey).apply();
        }
        final String result = error;
        handler.post(() -> receiver.onWriteTpkResult(result == null ? OperationStatus.SUCCESS : OperationStatus.ERROR, result));
    }

    public void startTransaction(InputTransactionData inputTransactionData) {
        if (!connected) {
            handler.post(() -> receiver.onTransactionError("Terminal is not connected"));
            return;
        }
        transaction = inputTransactionData;
        nextTransactionCounter();
        String serviceCode = PresentedCard.getServiceCode();
        boolean chipCard = serviceCode.startsWith("2") || serviceCode.startsWith("6");
        boolean contactless = inputTransactionData.getReaderTypeContact() == ReaderTypeContact.CONTACT_LESS;
        if (!chipCard && !contactless) {
            final String track = PresentedCard.getTrack2();
            handler.post(() -> receiver.onSwipedTransactionData(track));
            return;
        }
        String aid = selectApplication(contactless);
        if (aid == null) {
            handler.post(() -> receiver.onTransactionError("No supported application on the card"));
            return;
        }
        ApplicationIdentifierWangPos stored = storedApplication(aid);
        if (contactless && stored != null && stored.getContactlessTransactionLimit() > 0
                && inputTransactionData.getAmount() > stored.getContactlessTransactionLimit()) {
            handler.post(() -> receiver.onTransactionError("Amount exceeds the contactless limit, insert the card"));
            return;
        }
        String tpk = preferences().getString(TPK, null);
        boolean onlinePin;
        boolean signature;
        if (contactless) {
            int cvmLimit = stored == null ? 0 : stored.getCvmRequiredLimit();
            onlinePin = tpk != null && inputTransactionData.getAmount() > cvmLimit;
            signature = false;
        } else {
            int capabilities = terminalCapabilitiesByte2(inputTransactionData);
            onlinePin = tpk != null && (capabilities & 0x40) != 0;
            signature = !onlinePin && (capabilities & 0x20) != 0;
        }
        final String cvmResults = onlinePin ? "420300" : signature ? "1E0300" : "1F0302";
        if (onlinePin) {
            enterPin(tpk, pinBlock -> {
                String tlv = chipData(aid, contactless, cvmResults, true);
                receiver.onEmvTransactionData(tlv, pinBlock, false);
            });
        } else {
            final String tlv = chipData(aid, contactless, cvmResults, false);
            handler.post(() -> receiver.onEmvTransactionData(tlv, null, true));
        }
    }

    /**
     * The PIN for a swiped card, asked for by the application after the host's parser required it.
     */
    public void requestPinCode(String pan, boolean pinByPassAllowed) {
        String tpk = preferences().getString(TPK, null);
        if (tpk != null) {
            enterPin(tpk, pinBlock -> receiver.onVerificationOnline(pinBlock, false));
        } else if (pinByPassAllowed) {
            handler.post(() -> receiver.onVerificationOnline(null, true));
        } else {
            handler.post(() -> receiver.onTransactionError("PIN key is not loaded"));
        }
    }

    /**
     * Applies the host's answer: the card approves only an approval with response code 00, 10 or 11.
     */
    public void executeOnlineScript(VerificationOnlineData verificationOnlineData) {
        if (transaction == null) {
            handler.post(() -> receiver.onTransactionError("No transaction in progress"));
            return;
        }
        transaction = null;
        boolean approved = false;
        if (verificationOnlineData != null && verificationOnlineData.getHostAnswerResult() == HostAnswerResult.COMPLETE) {
            String responseCode = "00";
            Map<String, String> tags = verificationOnlineData.getTlvTags();
            if (tags != null && tags.get("8A") != null) {
                responseCode = new String(PresentedCard.fromHex(tags.get("8A")), StandardCharsets.US_ASCII);
            }
            approved = "00".equals(responseCode) || "10".equals(responseCode) || "11".equals(responseCode);
        }
        if (approved) {
            handler.post(() -> receiver.onTransactionCompleted());
        } else {
            handler.post(() -> receiver.onTransactionDecline());
        }
    }

    public void addPinPadButtons(ButtonKeyboardDto buttonKeyboardDto) {
        digitButtons = buttonKeyboardDto == null ? null : buttonKeyboardDto.getDigitButtons();
    }

    public void addPinpadClickListener(Activity activity) {
        this.activity = activity;
    }

    private interface PinBlockReceiver {
        void onPinBlock(String pinBlock);
    }

    /**
     * Shows the PIN pad with its digits shuffled, takes the PIN the user enters (the presented
     * card's) digit by digit and enciphers it under the PIN key.
     */
    private void enterPin(String tpk, PinBlockReceiver pinBlockReceiver) {
        List<Integer> digits = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            digits.add(i);
        }
        Collections.shuffle(digits, random);
        final int[] layout = new int[10];
        for (int i = 0; i < 10; i++) {
            layout[i] = digits.get(i);
        }
        final String pin = PresentedCard.getPin();
        final String pinBlock = PresentedCard.toHex(PresentedCard.getPinBlock(pin, PresentedCard.fromHex(tpk)));
        handler.post(() -> receiver.onCreatePinPadButtons());
        handler.post(() -> {
            labelButtons(layout);
            receiver.onShowPinPadKeyBoard(new MessageButtonDto(layout));
        });
        for (int i = 1; i <= pin.length(); i++) {
            final int count = i;
            handler.post(() -> receiver.onUpdateElementPin(count));
        }
        handler.post(() -> receiver.onCloseKeyboard());
        handler.post(() -> receiver.onActivityUpdateUiThread());
        handler.post(() -> pinBlockReceiver.onPinBlock(pinBlock));
    }

    private void labelButtons(final int[] layout) {
        final Button[] buttons = digitButtons;
        if (buttons == null) {
            return;
        }
        Runnable label = () -> {
            for (int i = 0; i < buttons.length && i < layout.length; i++) {
                if (buttons[i] != null) {
                    buttons[i].setText(String.valueOf(layout[i]));
                }
            }
        };
        if (activity != null) {
            activity.runOnUiThread(label);
        } else {
            label.run();
        }
    }

    /**
     * The application the card and terminal share: the card's brand, and for contactless one of
     * the AIDs written to the terminal when there are any.
     */
    private String selectApplication(boolean contactless) {
        String rid = brandRid(PresentedCard.getPan());
        if (rid == null) {
            return null;
        }
        synchronized (APPLICATION_IDENTIFIERS) {
            if (contactless && !APPLICATION_IDENTIFIERS.isEmpty()) {
                for (ApplicationIdentifierWangPos applicationIdentifier : APPLICATION_IDENTIFIERS) {
                    String aid = applicationIdentifier.getAid();
                    if (aid != null && aid.toUpperCase(Locale.ROOT).startsWith(rid)) {
                        return aid.toUpperCase(Locale.ROOT);
                    }
                }
                return null;
            }
        }
        return rid + "1010";
    }

    private ApplicationIdentifierWangPos storedApplication(String aid) {
        synchronized (APPLICATION_IDENTIFIERS) {
            for (ApplicationIdentifierWangPos applicationIdentifier : APPLICATION_IDENTIFIERS) {
                if (aid.equalsIgnoreCase(applicationIdentifier.getAid())) {
                    return applicationIdentifier;
                }
            }
        }
        return null;
    }

    private static String brandRid(String pan) {
        if (pan.startsWith("4")) {
            return "A000000003";
        }
        int prefix4 = Integer.parseInt(pan.substring(0, 4));
        int prefix2 = prefix4 / 100;
        if (prefix4 >= 2200 && prefix4 <= 2204) {
            return "A000000658";
        }
        if ((prefix2 >= 51 && prefix2 <= 55) || (prefix4 >= 2221 && prefix4 <= 2720)) {
            return "A000000004";
        }
        if (prefix2 == 62) {
            return "A000000333";
        }
        if (prefix2 == 34 || prefix2 == 37) {
            return "A000000025";
        }
        return null;
    }

    private static String brandLabel(String aid) {
        if (aid.startsWith("A000000003")) {
            return "VISA";
        } else if (aid.startsWith("A000000004")) {
            return "MASTERCARD";
        } else if (aid.startsWith("A000000658")) {
            return "MIR";
        } else if (aid.startsWith("A000000333")) {
            return "UNIONPAY";
        }
        return "AMERICAN EXPRESS";
    }

    /**
     * The EMV data of the card read: the card's own data, the terminal's and the transaction's,
     * the verification results and the card's cryptogram over them.
     */
    private String chipData(String aid, boolean contactless, String cvmResults, boolean pinEntered) {
        InputTransactionData data = transaction;
        Calendar now = Calendar.getInstance();
        String date = String.format(Locale.ROOT, "%02d%02d%02d", now.get(Calendar.YEAR) % 100, now.get(Calendar.MONTH) + 1, now.get(Calendar.DAY_OF_MONTH));
        String time = String.format(Locale.ROOT, "%02d%02d%02d", now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE), now.get(Calendar.SECOND));
        String amount = String.format(Locale.ROOT, "%012d", data.getAmount());
        String currency = numeric4(data.getCurrency());
        String country = numeric4(data.getCountryCode());
        String transactionType = data.getTransactionType() == null ? "00" : data.getTransactionType().getEmvCode();
        String capabilities = data.getTerminalCapabilities() == null || data.getTerminalCapabilities().length() != 6
                ? "E0F0C8" : data.getTerminalCapabilities().toUpperCase(Locale.ROOT);
        String unpredictableNumber = PresentedCard.toHex(randomBytes(4));
        String atc = String.format(Locale.ROOT, "%04X", preferences().getInt(ATC, 0) & 0xFFFF);
        String aip = "1C00";

        int tvr1 = hasPublicKey(aid) ? 0x00 : 0x80;
        int tvr2 = PresentedCard.getExpiryDate().compareTo(date) < 0 ? 0x40 : 0x00;
        int tvr3 = pinEntered ? 0x04 : 0x00;
        int tvr4 = data.getAmount() > 0 ? 0x80 : 0x00;
        String tvr = String.format(Locale.ROOT, "%02X%02X%02X%02X00", tvr1, tvr2, tvr3, tvr4);
        String tsi = String.format(Locale.ROOT, "%02X00", (tvr1 == 0 ? 0x80 : 0) | 0x40 | 0x20 | 0x08);
        String issuerApplicationData = "06010A03" + (pinEntered ? "A4" : "A0") + "0000";
        String cryptogram = PresentedCard.toHex(applicationCryptogram(amount + "000000000000" + country + tvr + currency
                + date + transactionType + unpredictableNumber + aip + atc + issuerApplicationData));
        String serial = serialNumber();
        String interfaceDeviceSerial = PresentedCard.toHex((serial.length() > 8 ? serial.substring(serial.length() - 8) : serial)
                .getBytes(StandardCharsets.US_ASCII));

        return PresentedCard.getCardTlvHex()
                + PresentedCard.tlv("5F34", "01")
                + PresentedCard.tlv("4F", aid)
                + PresentedCard.tlv("84", aid)
                + PresentedCard.tlv("9F06", aid)
                + PresentedCard.tlv("50", PresentedCard.toHex(brandLabel(aid).getBytes(StandardCharsets.US_ASCII)))
                + PresentedCard.tlv("82", aip)
                + PresentedCard.tlv("9F36", atc)
                + PresentedCard.tlv("9F02", amount)
                + PresentedCard.tlv("9F03", "000000000000")
                + PresentedCard.tlv("9C", transactionType)
                + PresentedCard.tlv("9A", date)
                + PresentedCard.tlv("9F21", time)
                + PresentedCard.tlv("5F2A", currency)
                + PresentedCard.tlv("9F1A", country)
                + PresentedCard.tlv("9F33", capabilities)
                + PresentedCard.tlv("9F35", "22")
                + PresentedCard.tlv("9F39", contactless ? "07" : "05")
                + PresentedCard.tlv("9F1E", interfaceDeviceSerial)
                + PresentedCard.tlv("95", tvr)
                + PresentedCard.tlv("9B", tsi)
                + PresentedCard.tlv("9F34", cvmResults)
                + PresentedCard.tlv("9F37", unpredictableNumber)
                + PresentedCard.tlv("9F10", issuerApplicationData)
                + PresentedCard.tlv("9F27", "80")
                + PresentedCard.tlv("9F26", cryptogram);
    }

    /**
     * ARQC: ISO 9797-1 MAC algorithm 1 (TDES-CBC, padding method 2) over the transaction data,
     * under a card key derived from the PAN.
     */
    private static byte[] applicationCryptogram(String dataHex) {
        try {
            byte[] cardKey = new byte[16];
            System.arraycopy(MessageDigest.getInstance("SHA-256").digest(("card key " + PresentedCard.getPan()).getBytes(StandardCharsets.US_ASCII)), 0, cardKey, 0, 16);
            byte[] data = PresentedCard.fromHex(dataHex);
            byte[] padded = new byte[(data.length / 8 + 1) * 8];
            System.arraycopy(data, 0, padded, 0, data.length);
            padded[data.length] = (byte) 0x80;
            Cipher cipher = Cipher.getInstance("DESede/CBC/NoPadding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(tripleDesKey(cardKey), "DESede"), new IvParameterSpec(new byte[8]));
            byte[] mac = cipher.doFinal(padded);
            byte[] cryptogram = new byte[8];
            System.arraycopy(mac, mac.length - 8, cryptogram, 0, 8);
            return cryptogram;
        } catch (Exception e) {
            throw new IllegalStateException("Cryptogram computation failed", e);
        }
    }

    private boolean hasPublicKey(String aid) {
        synchronized (PUBLIC_KEYS) {
            for (PublicKeyWangPos publicKey : PUBLIC_KEYS) {
                if (publicKey.getRid() != null && aid.startsWith(publicKey.getRid().toUpperCase(Locale.ROOT))) {
                    return true;
                }
            }
        }
        return false;
    }

    private static int terminalCapabilitiesByte2(InputTransactionData data) {
        String capabilities = data.getTerminalCapabilities();
        if (capabilities == null || capabilities.length() < 4) {
            return 0xF0;
        }
        return Integer.parseInt(capabilities.substring(2, 4), 16);
    }

    /**
     * Null when the key is a well-formed double or triple length key whose check value (the
     * leading digits of a zero block enciphered under it) matches; otherwise the error.
     */
    private static String checkKey(String key, String kcv) {
        if (key == null || !key.matches("[0-9A-Fa-f]{32}([0-9A-Fa-f]{16})?")) {
            return "Key must be 16 or 24 bytes of hex";
        }
        if (kcv != null && !kcv.isEmpty()) {
            String computed = PresentedCard.toHex(tripleDes(Cipher.ENCRYPT_MODE, PresentedCard.fromHex(key), new byte[8]));
            if (kcv.length() > computed.length() || !computed.startsWith(kcv.toUpperCase(Locale.ROOT))) {
                return "Key check value mismatch";
            }
        }
        return null;
    }

    private static byte[] tripleDes(int mode, byte[] key, byte[] data) {
        try {
            Cipher cipher = Cipher.getInstance("DESede/ECB/NoPadding");
            cipher.init(mode, new SecretKeySpec(tripleDesKey(key), "DESede"));
            return cipher.doFinal(data);
        } catch (Exception e) {
            throw new IllegalStateException("TDES failed", e);
        }
    }

    private static byte[] tripleDesKey(byte[] key) {
        byte[] key24 = new byte[24];
        System.arraycopy(key, 0, key24, 0, 16);
        System.arraycopy(key, key.length == 24 ? 16 : 0, key24, 16, 8);
        return key24;
    }

    private static String numeric4(String code) {
        String digits = code == null ? "" : code.replaceAll("[^0-9]", "");
        if (digits.isEmpty()) {
            digits = "643";
        }
        while (digits.length() < 4) {
            digits = "0" + digits;
        }
        return digits.substring(digits.length() - 4);
    }

    private byte[] randomBytes(int length) {
        byte[] bytes = new byte[length];
        random.nextBytes(bytes);
        return bytes;
    }

    private void nextTransactionCounter() {
        SharedPreferences preferences = preferences();
        preferences.edit().putInt(ATC, (preferences.getInt(ATC, 0) + 1) & 0xFFFF).apply();
    }

    private String serialNumber() {
        String id = context == null ? null : Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (id == null || id.isEmpty()) {
            id = Build.SERIAL;
        }
        return "WP" + id.toUpperCase(Locale.ROOT);
    }

    private SharedPreferences preferences() {
        return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }
}
