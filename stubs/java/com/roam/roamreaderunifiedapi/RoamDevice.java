/* Stand-in for the ROAM reader SDK (not served): the emulated reader behind a DeviceManager. It keeps
 * what is written to it (AIDs, CA keys, master and session keys, DOL lists, contactless setting, firmware),
 * reads the card presented (ru.fenvavo.stubs.PresentedCard): a chip card is inserted, or tapped when
 * contactless is enabled on an RP750 and the card's entry is not "insert", a card without chip is swiped.
 * It runs the EMV steps itself:
 * card data, TVR, CVM (online PIN under the session key, else signature), application cryptograms
 * computed from the card, amount and date (ARQC, then TC or AAC by the host's response code); only
 * the RP750 has a PIN pad. It
 * answers each command through the driver's DeviceResponseHandler with the values its DOL lists ask for. */
package com.roam.roamreaderunifiedapi;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.roam.roamreaderunifiedapi.callback.DeviceResponseHandler;
import com.roam.roamreaderunifiedapi.callback.DeviceStatusHandler;
import com.roam.roamreaderunifiedapi.callback.SearchListener;
import com.roam.roamreaderunifiedapi.constants.CardType;
import com.roam.roamreaderunifiedapi.constants.Command;
import com.roam.roamreaderunifiedapi.constants.CommunicationType;
import com.roam.roamreaderunifiedapi.constants.DeviceType;
import com.roam.roamreaderunifiedapi.constants.ErrorCode;
import com.roam.roamreaderunifiedapi.constants.Parameter;
import com.roam.roamreaderunifiedapi.constants.ProgressMessage;
import com.roam.roamreaderunifiedapi.constants.ResponseCode;
import com.roam.roamreaderunifiedapi.data.ApplicationIdentifier;
import com.roam.roamreaderunifiedapi.data.Device;
import com.roam.roamreaderunifiedapi.data.FileVersionInfo;
import com.roam.roamreaderunifiedapi.data.PublicKey;
import com.roam.roamreaderunifiedapi.data.ReaderVersionInfo;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.EnumMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import ru.fenvavo.stubs.PresentedCard;

/**
 * Emulates the reader in memory with no audio or Bluetooth link. Each answer is posted, in call
 * order, to one daemon worker thread. Connection events go to the main looper.
 */
class RoamDevice implements DeviceManager {

    enum Dol { AMOUNT, ONLINE, RESPONSE, CONTACTLESS_ONLINE, CONTACTLESS_RESPONSE }

    private static final String KEY_LOAD = "FF8701";
    private static final String READ_CARD_DATA = "FF84";
    private static final int KEY_LOAD_HEADER_LENGTH = 44;
    private static final int KEY_LOAD_TRAILER_LENGTH = 18;

    private final DeviceType deviceType;
    private final ConfigurationManager configurationManager = new ConfigurationManager(this);
    private final TransactionManager transactionManager = new TransactionManager(this);
    private final ExecutorService worker = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "RoamReader");
        thread.setDaemon(true);
        return thread;
    });
    private final SecureRandom random = new SecureRandom();
    private final Map<Dol, List<Parameter>> dols = new EnumMap<>(Dol.class);
    private final List<ApplicationIdentifier> aids = new ArrayList<>();
    private final List<ApplicationIdentifier> contactlessAids = new ArrayList<>();
    private final List<PublicKey> publicKeys = new ArrayList<>();

    private DeviceStatusHandler statusHandler;
    private Device activeDevice;
    private volatile boolean connected;
    private byte[] masterKey;
    private byte[] sessionKey;
    private boolean contactlessEnabled;
    private boolean contactlessChip = true;
    private int transactionCounter;
    private int commandTimeout;
    private String displayText;
    private volatile String firmwareVersion = "1.0";

    private Map<Parameter, Object> transaction;
    private Map<Parameter, Object> card;
    private CardType cardType;

    RoamDevice(DeviceType deviceType) {
        this.deviceType = deviceType;
    }

    @Override
    public ConfigurationManager getConfigurationManager() {
        return configurationManager;
    }

    @Override
    public TransactionManager getTransactionManager() {
        return transactionManager;
    }

    @Override
    public boolean initialize(Context context, DeviceStatusHandler deviceStatusHandler) {
        statusHandler = deviceStatusHandler;
        // an audio-jack reader is there once plugged in; a Bluetooth reader needs an activated device
        final boolean available = deviceType != DeviceType.RP750x || activeDevice != null;
        // No hardware is probed here: the connection is set and reported at once, whereas the SDK
        // reports it only after it reaches a reader.
        connected = available;
        onMain(() -> {
            if (available) {
                deviceStatusHandler.onConnected();
            } else {
                deviceStatusHandler.onError("No reader activated");
            }
        });
        return true;
    }

    @Override
    public boolean release() {
        final DeviceStatusHandler handler = statusHandler;
        boolean wasConnected = connected;
        connected = false;
        resetTransaction();
        if (wasConnected && handler != null) {
            onMain(handler::onDisconnected);
        }
        return true;
    }

    @Override
    public void searchDevices(Context context, SearchListener searchListener) {
        onMain(() -> {
            BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
            if (adapter != null && adapter.getBondedDevices() != null) {
                for (BluetoothDevice bonded : adapter.getBondedDevices()) {
                    searchListener.onDeviceDiscovered(new Device(deviceType, CommunicationType.Bluetooth, bonded.getName(), bonded.getAddress()));
                }
            }
            searchListener.onDiscoveryComplete();
        });
    }

    @Override
    public void enableFirmwareUpdateMode(DeviceResponseHandler handler) {
        answer(Command.EnableFirmwareUpdateMode, handler);
    }

    /** Writes the firmware image into the reader, which reports the version its header names from then on. */
    @Override
    public void updateFirmware(String path, DeviceResponseHandler handler) {
        String image;
        try {
            image = new String(Files.readAllBytes(new File(path).toPath()), StandardCharsets.US_ASCII);
        } catch (IOException | RuntimeException e) {
            image = "";
        }
        // Only a text header is matched to take the new version. The image itself is never sent
        // anywhere, whereas the SDK transfers the file to the reader.
        Matcher header = Pattern.compile("^firmware .* version (\\S+) ").matcher(image);
        if (header.find()) {
            firmwareVersion = header.group(1);
            answer(Command.UpdateFirmware, handler);
        } else {
            error(Command.UpdateFirmware, handler, ErrorCode.DOWNLOAD_ERROR_FILEPATH_WRONG);
        }
    }

    synchronized boolean activate(Device device) {
        if (device != null && device.getIdentifier() != null && BluetoothAdapter.checkBluetoothAddress(device.getIdentifier())) {
            activeDevice = device;
            return true;
        }
        return false;
    }

    void setCommandTimeout(int seconds) {
        // The timeout is only stored. No command in this stub waits or times out, unlike a reader
        // that waits for a card or for key entry.
        commandTimeout = seconds;
    }

    synchronized void clearAids() {
        aids.clear();
        contactlessAids.clear();
    }

    synchronized void addAids(Set<ApplicationIdentifier> list, boolean contactless) {
        if (list != null) {
            (contactless ? contactlessAids : aids).addAll(list);
        }
    }

    synchronized void clearPublicKeys() {
        publicKeys.clear();
    }

    /** The checksum, when given, is SHA-1 over RID, index, modulus and exponent. */
    synchronized void submitPublicKey(PublicKey publicKey, DeviceResponseHandler handler) {
        if (publicKey == null || publicKey.getRID() == null || publicKey.getKey() == null) {
            error(Command.SubmitPublicKey, handler, ErrorCode.InvalidParameters);
            return;
        }
        if (publicKey.getChecksum() != null && !publicKey.getChecksum().isEmpty()) {
            String expected = PresentedCard.toHex(sha1(PresentedCard.fromHex(publicKey.getRID() + publicKey.getCAPublicKeyIndex()
                    + publicKey.getKey() + publicKey.getExponentOfPublicKey())));
            if (!expected.equalsIgnoreCase(publicKey.getChecksum())) {
                error(Command.SubmitPublicKey, handler, ErrorCode.SHA1ChecksumDoesnotMatch);
                return;
            }
        }
        for (PublicKey stored : publicKeys) {
            if (stored.getRID().equalsIgnoreCase(publicKey.getRID()) && stored.getCAPublicKeyIndex().equalsIgnoreCase(publicKey.getCAPublicKeyIndex())) {
                error(Command.SubmitPublicKey, handler, ErrorCode.DuplicateRSAKey);
                return;
            }
        }
        publicKeys.add(publicKey);
        answer(Command.SubmitPublicKey, handler);
    }

    synchronized void setDol(Dol dol, List<Parameter> parameters) {
        dols.put(dol, parameters != null ? new ArrayList<>(parameters) : Collections.emptyList());
    }

    synchronized void setContactlessChip(boolean chip) {
        contactlessChip = chip;
    }

    void setContactlessEnabled(boolean enabled, DeviceResponseHandler handler) {
        Command command = enabled ? Command.EnableContactless : Command.DisableContactless;
        if (deviceType != DeviceType.RP750x) {
            error(command, handler, ErrorCode.InstructionNotSupportedByThisReader);
            return;
        }
        contactlessEnabled = enabled;
        answer(command, handler);
    }

    void display(String hexText) {
        displayText = hexText;
    }

    String serialNumber() {
        String id = activeDevice != null ? activeDevice.getIdentifier() : deviceType.name();
        // Derived from a hash of the Bluetooth address, or of the device type name, rather than
        // read from hardware as a reader's own serial number would be.
        return String.format(Locale.US, "%s%08d", deviceType.name().substring(0, 5), Math.abs(id.hashCode()) % 100000000);
    }

    /** KSN: device part from the serial number, counter part from the transactions run. */
    String ksn() {
        // Built from hashes and the local counter instead of an injected DUKPT key as on a real
        // reader, so it only has the shape of a KSN.
        return "FFFF" + PresentedCard.toHex(Arrays.copyOf(sha1(serialNumber().getBytes(StandardCharsets.US_ASCII)), 5)) + String.format(Locale.US, "%06X", transactionCounter);
    }

    ReaderVersionInfo versionInfo() {
        // Apart from the user file's version, every version string is fixed, whereas a real reader
        // reports what it actually has installed.
        return new ReaderVersionInfo(deviceType.name(), new FileVersionInfo("BOOT", "1.0"), Collections.singletonList(new FileVersionInfo("USER", firmwareVersion)),
                new FileVersionInfo("CONTROL", "1.0"), Collections.singletonList(new FileVersionInfo("PARAM", "1.0")), "1",
                "1.0", "1.0", serialNumber(), activeDevice != null ? activeDevice.getIdentifier() : null, "EMV 4.3");
    }

    synchronized void rawCommand(String command, DeviceResponseHandler handler) {
        if (command == null) {
            error(Command.RawCommand, handler, ErrorCode.InvalidParameters);
        } else if (command.toUpperCase().startsWith(KEY_LOAD) && command.length() > KEY_LOAD_HEADER_LENGTH + KEY_LOAD_TRAILER_LENGTH) {
            loadKey(command.toUpperCase(), handler);
        } else if (command.toUpperCase().startsWith(READ_CARD_DATA)) {
            if (card == null || cardType != CardType.ContactEMV) {
                error(Command.RawCommand, handler, ErrorCode.CommandNotValidAtThisPoint);
            } else {
                String tlv = PresentedCard.tlv("5A", value(Parameter.PAN)) + PresentedCard.tlv("5F24", value(Parameter.ApplicationExpirationDate))
                        + PresentedCard.tlv("57", value(Parameter.Track2EquivalentData))
                        + PresentedCard.tlv("5F34", value(Parameter.PANSequenceNumber));
                answer(Command.RawCommand, handler, Parameter.RawResponse, tlv);
            }
        } else {
            error(Command.RawCommand, handler, ErrorCode.InstructionNotSupportedByThisReader);
        }
    }

    /**
     * FF8701 01 loads the session (PIN) key, encrypted under the master key when one is loaded;
     * FF8701 03 loads the master key. A check value other than zeros must match the clear key.
     */
    private void loadKey(String command, DeviceResponseHandler handler) {
        String keyType = command.substring(6, 8);
        // a double-length key, then its check value (as long as given), then five bytes of zeros
        byte[] key = PresentedCard.fromHex(command.substring(KEY_LOAD_HEADER_LENGTH, KEY_LOAD_HEADER_LENGTH + 32));
        String checkValue = command.substring(KEY_LOAD_HEADER_LENGTH + 32, command.length() - 10);
        byte[] clearKey = "01".equals(keyType) && masterKey != null ? tdes(Cipher.DECRYPT_MODE, masterKey, key) : key;
        if (!checkValue.matches("0+") && !PresentedCard.toHex(tdes(Cipher.ENCRYPT_MODE, clearKey, new byte[8])).startsWith(checkValue.substring(0, 6))) {
            error(Command.RawCommand, handler, ErrorCode.MasterOrSessionKCVDoesnotMatch);
            return;
        }
        if ("03".equals(keyType)) {
            masterKey = clearKey;
        } else {
            sessionKey = clearKey;
        }
        answer(Command.RawCommand, handler, Parameter.RawResponse, "9000");
    }

    /** The cardholder types the card's PIN on the reader. */
    synchronized void promptPin(DeviceResponseHandler handler) {
        // No key entry is awaited: the PIN is taken at once from the presented card, whereas a
        // real reader waits for the cardholder to type it on its keypad.
        if (deviceType != DeviceType.RP750x) {
            error(Command.KeyPadControl, handler, ErrorCode.NOT_SUPPORTED_BY_READER);
            return;
        }
        if (sessionKey == null) {
            error(Command.KeyPadControl, handler, ErrorCode.MasterOrSessionKeyNotFound);
            return;
        }
        answer(Command.KeyPadControl, handler, Parameter.EncryptedIsoPinBlock, pinBlock(),
                Parameter.CardholderVerificationMethodResult, "420300");
    }

    synchronized void waitForSwipe(DeviceResponseHandler handler) {
        progress(handler, ProgressMessage.PleaseInsertCard);
        if (isChip()) {
            error(Command.WaitForMagneticCardSwipe, handler, ErrorCode.TRACK_READ_ERROR);
            return;
        }
        transaction = new EnumMap<>(Parameter.class);
        readCard(CardType.MagneticStripe, null);
        answerCard(Command.WaitForMagneticCardSwipe, handler, magneticParameters());
    }

    synchronized void transactionCommand(Map<Parameter, Object> input, DeviceResponseHandler handler) {
        Object command = input.get(Parameter.Command);
        if (command == Command.EMVStartTransaction) {
            startTransaction(input, handler);
        } else if (command == Command.EMVFinalApplicationSelection) {
            if (card == null) {
                error(Command.EMVFinalApplicationSelection, handler, ErrorCode.CommandNotValidAtThisPoint);
            } else {
                answerCard(Command.EMVFinalApplicationSelection, handler, select(Dol.AMOUNT));
            }
        } else if (command == Command.EMVTransactionData) {
            transactionData(input, handler);
        } else if (command == Command.EMVCompleteTransaction) {
            completeTransaction(input, handler);
        } else if (command == Command.EMVTransactionStop) {
            resetTransaction();
            answer(Command.EMVTransactionStop, handler);
        } else {
            error(Command.RawCommand, handler, ErrorCode.InvalidParameters);
        }
    }

    private void startTransaction(Map<Parameter, Object> input, DeviceResponseHandler handler) {
        if (!connected) {
            error(Command.EMVStartTransaction, handler, ErrorCode.CardReaderNotConnected);
            return;
        }
        transaction = new EnumMap<>(input);
        transactionCounter++;
        // The card is read at once from PresentedCard, with no wait for insertion, tap or timeout,
        // unlike a reader that waits for the cardholder.
        progress(handler, ProgressMessage.PleaseInsertCard);
        boolean contactless = contactlessEnabled && deviceType == DeviceType.RP750x && isChip() && !"insert".equals(PresentedCard.getEntry());
        CardType type = !isChip() ? CardType.MagneticStripe : contactless ? CardType.ContactlessEMV : CardType.ContactEMV;
        // The AID is picked from the PAN's leading digits, not selected from the card's own
        // application list as a real EMV kernel would do.
        String aid = aidOf(PresentedCard.getPan());
        List<ApplicationIdentifier> supported = contactless ? contactlessAids : aids;
        if (type != CardType.MagneticStripe && !supported.isEmpty() && !isSupported(supported, aid)) {
            error(Command.EMVStartTransaction, handler, ErrorCode.NoMutuallySupportedAIDs);
            return;
        }
        readCard(type, aid);
        progress(handler, ProgressMessage.CardInserted);
        if (type == CardType.MagneticStripe) {
            answerCard(Command.EMVStartTransaction, handler, magneticParameters());
        } else if (type == CardType.ContactlessEMV) {
            // a tap runs to the first cryptogram at once
            generateFirstCryptogram(null);
            Map<Parameter, Object> answer = select(dols.containsKey(Dol.CONTACTLESS_ONLINE) ? Dol.CONTACTLESS_ONLINE : Dol.ONLINE);
            answer.put(Parameter.ContactlessInformationOut, card.get(Parameter.ContactlessInformationOut));
            progress(handler, ProgressMessage.PleaseRemoveCard);
            answerCard(Command.EMVStartTransaction, handler, answer);
        } else {
            answerCard(Command.EMVStartTransaction, handler, select(Dol.AMOUNT));
        }
    }

    private void transactionData(Map<Parameter, Object> input, DeviceResponseHandler handler) {
        if (card == null || cardType != CardType.ContactEMV) {
            error(Command.EMVTransactionData, handler, ErrorCode.CommandNotValidAtThisPoint);
            return;
        }
        transaction.putAll(input);
        generateFirstCryptogram(input);
        answerCard(Command.EMVTransactionData, handler, select(Dol.ONLINE));
    }

    /** TC when the host approved ("00"), otherwise AAC. */
    private void completeTransaction(Map<Parameter, Object> input, DeviceResponseHandler handler) {
        if (card == null || cardType == CardType.MagneticStripe) {
            error(Command.EMVCompleteTransaction, handler, ErrorCode.CommandNotValidAtThisPoint);
            return;
        }
        Object responseCode = input.get(Parameter.AuthorizationResponseCode);
        String code = responseCode == null ? "" : responseCode.toString();
        boolean approved = "3030".equals(code) || "00".equals(code);
        card.put(Parameter.AuthorizationResponseCode, code.length() == 4 ? new String(PresentedCard.fromHex(code), StandardCharsets.US_ASCII) : code);
        card.put(Parameter.CryptogramInformationData, approved ? "40" : "00");
        card.put(Parameter.ApplicationCryptogram, cryptogram(approved ? "40" : "00"));
        card.put(Parameter.TransactionStatusInformation, "F800");
        progress(handler, ProgressMessage.PleaseRemoveCard);
        Map<Parameter, Object> answer = select(cardType == CardType.ContactlessEMV && dols.containsKey(Dol.CONTACTLESS_RESPONSE) ? Dol.CONTACTLESS_RESPONSE : Dol.RESPONSE);
        answer.put(Parameter.CryptogramInformationData, card.get(Parameter.CryptogramInformationData));
        answerCard(Command.EMVCompleteTransaction, handler, answer);
    }

    /**
     * First GENERATE AC: the cardholder is verified by online PIN when a session key is loaded
     * (contactless only above the CVM limit), else by signature (contactless below the limit: no
     * CVM); the transaction always goes online (ARQC) unless the terminal's denial action code
     * matches the TVR (AAC).
     */
    private void generateFirstCryptogram(Map<Parameter, Object> input) {
        String tvr = tvr();
        boolean contactless = cardType == CardType.ContactlessEMV;
        long amount = amount();
        long cvmLimit = contactless ? cvmLimit() : -1;
        if (contactless && amount <= cvmLimit) {
            card.put(Parameter.CardholderVerificationMethodResult, "1F0302");
        } else if (sessionKey != null && deviceType == DeviceType.RP750x) {
            // The PIN block is produced here without any keypad prompt, whereas a real reader
            // would ask the cardholder first.
            card.put(Parameter.EncryptedIsoPinBlock, pinBlock());
            card.put(Parameter.OnlinePINBlock, card.get(Parameter.EncryptedIsoPinBlock));
            card.put(Parameter.CardholderVerificationMethodResult, "420300");
        } else {
            card.put(Parameter.CardholderVerificationMethodResult, "1E0300");
        }
        card.put(Parameter.TerminalVerificationResults, tvr);
        String denial = input != null && input.get(Parameter.TerminalActionCodeDenial) != null ? input.get(Parameter.TerminalActionCodeDenial).toString() : "0000000000";
        String cid = andIsZero(tvr, denial) ? "80" : "00";
        card.put(Parameter.CryptogramInformationData, cid);
        card.put(Parameter.ApplicationCryptogram, cryptogram(cid));
        card.put(Parameter.TransactionStatusInformation, "E800");
    }

    private void readCard(CardType type, String aid) {
        cardType = type;
        card = new EnumMap<>(Parameter.class);
        String pan = PresentedCard.getPan();
        card.put(Parameter.CardType, type);
        card.put(Parameter.PAN, PresentedCard.getPanHex());
        card.put(Parameter.CardHolderName, PresentedCard.getHolderName());
        card.put(Parameter.ApplicationExpirationDate, PresentedCard.getExpiryDate());
        card.put(Parameter.ServiceCode, "0" + PresentedCard.getServiceCode());
        card.put(Parameter.KSN, ksn());
        card.put(Parameter.InterfaceDeviceSerialNumber, serialNumber());
        card.put(Parameter.TerminalCapabilities, transactionValue(Parameter.TerminalCapabilities, "E0F0C8"));
        card.put(Parameter.TerminalType, transactionValue(Parameter.TerminalType, "22"));
        card.put(Parameter.TransactionSequenceCounter, String.format(Locale.US, "%08d", transactionCounter));
        if (type == CardType.MagneticStripe) {
            return;
        }
        card.put(Parameter.Track2EquivalentData, PresentedCard.getTrack2Hex());
        card.put(Parameter.Track2Data, PresentedCard.getTrack2Hex());
        card.put(Parameter.PANSequenceNumber, "01");
        // The effective date is made up as the expiry year minus four, not read from a card.
        card.put(Parameter.ApplicationEffectiveDate, String.format(Locale.US, "%02d", Integer.parseInt(PresentedCard.getExpiry().substring(0, 2)) - 4) + PresentedCard.getExpiry().substring(2) + "01");
        card.put(Parameter.ApplicationIdentifier, aid);
        card.put(Parameter.TerminalApplicationIdentifier, aid);
        card.put(Parameter.getEnum(0x84), aid);
        card.put(Parameter.ApplicationLabel, labelOf(pan));
        card.put(Parameter.ApplicationInterchangeProfile, type == CardType.ContactlessEMV ? "2000" : "3C00");
        card.put(Parameter.ApplicationVersionNumber, "0096");
        card.put(Parameter.TerminalApplicationVersionNumber, "0096");
        card.put(Parameter.ApplicationTransactionCounter, String.format(Locale.US, "%04X", transactionCounter & 0xFFFF));
        card.put(Parameter.UnpredictableNumber, PresentedCard.toHex(randomBytes(4)));
        card.put(Parameter.IssuerApplicationData, "06010A03A00000");
        card.put(Parameter.TerminalVerificationResults, tvr());
        card.put(Parameter.TransactionStatusInformation, "6800");
        card.put(Parameter.getEnum(0x8c), "9F02069F03069F1A0295055F2A029A039C019F3704");
        if (type == CardType.ContactlessEMV) {
            card.put(Parameter.ContactlessInformationOut, contactlessChip ? "0C00" : "1100");
        }
    }

    private Map<Parameter, Object> magneticParameters() {
        Map<Parameter, Object> answer = new EnumMap<>(Parameter.class);
        answer.put(Parameter.CardType, CardType.MagneticStripe);
        answer.put(Parameter.PAN, PresentedCard.getPan());
        answer.put(Parameter.CardHolderName, PresentedCard.getHolderName());
        answer.put(Parameter.CardExpDate, PresentedCard.getExpiry());
        answer.put(Parameter.ServiceCode, PresentedCard.getServiceCode());
        answer.put(Parameter.KSN, card.get(Parameter.KSN));
        answer.put(Parameter.EncryptedTrack, encryptedTrack());
        return answer;
    }

    /** Track 2 as ASCII, zero-padded, TDES-CBC under the session key (or the reader's own data key). */
    private String encryptedTrack() {
        byte[] track = PresentedCard.getTrack2().getBytes(StandardCharsets.US_ASCII);
        byte[] padded = Arrays.copyOf(track, (track.length + 7) / 8 * 8);
        // Without a loaded session key, the track is encrypted under a key hashed from the KSN,
        // not under a DUKPT-derived data key as on a real reader.
        byte[] key = sessionKey != null ? sessionKey : Arrays.copyOf(sha1(ksn().getBytes(StandardCharsets.US_ASCII)), 16);
        try {
            Cipher cipher = Cipher.getInstance("DESede/CBC/NoPadding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key24(key), "DESede"), new IvParameterSpec(new byte[8]));
            return PresentedCard.toHex(cipher.doFinal(padded));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private Map<Parameter, Object> select(Dol dol) {
        Map<Parameter, Object> answer = new EnumMap<>(Parameter.class);
        List<Parameter> wanted = dols.get(dol);
        for (Map.Entry<Parameter, Object> entry : card.entrySet()) {
            if (wanted == null || wanted.contains(entry.getKey()) || entry.getKey() == Parameter.CardType
                    || entry.getKey() == Parameter.EncryptedIsoPinBlock) {
                answer.put(entry.getKey(), entry.getValue());
            }
        }
        return answer;
    }

    private void answerCard(Command command, DeviceResponseHandler handler, Map<Parameter, Object> data) {
        Map<Parameter, Object> response = new EnumMap<>(Parameter.class);
        response.putAll(data);
        respond(command, handler, response, null);
    }

    void answer(Command command, DeviceResponseHandler handler, Object... parametersAndValues) {
        Map<Parameter, Object> response = new EnumMap<>(Parameter.class);
        for (int i = 0; i + 1 < parametersAndValues.length; i += 2) {
            if (parametersAndValues[i + 1] != null) {
                response.put((Parameter) parametersAndValues[i], parametersAndValues[i + 1]);
            }
        }
        respond(command, handler, response, null);
    }

    private void error(Command command, DeviceResponseHandler handler, ErrorCode errorCode) {
        respond(command, handler, new EnumMap<>(Parameter.class), errorCode);
    }

    private void respond(Command command, DeviceResponseHandler handler, Map<Parameter, Object> response, ErrorCode errorCode) {
        if (errorCode == null && !connected) {
            errorCode = ErrorCode.CardReaderNotConnected;
        }
        response.put(Parameter.Command, command);
        response.put(Parameter.ResponseCode, errorCode == null ? ResponseCode.Success : ResponseCode.Error);
        if (errorCode != null) {
            response.put(Parameter.ErrorCode, errorCode);
            response.put(Parameter.ErrorDetails, errorCode.name());
        }
        if (handler != null) {
            worker.execute(() -> handler.onResponse(response));
        }
    }

    private void progress(DeviceResponseHandler handler, ProgressMessage message) {
        if (handler != null) {
            worker.execute(() -> handler.onProgress(message, null));
        }
    }

    private void resetTransaction() {
        transaction = null;
        card = null;
        cardType = null;
    }

    private boolean isChip() {
        return PresentedCard.getServiceCode().startsWith("2") || PresentedCard.getServiceCode().startsWith("6");
    }

    private long amount() {
        String amount = transactionValue(Parameter.AmountAuthorizedNumeric, "0");
        try {
            return Long.parseLong(amount);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private long cvmLimit() {
        for (ApplicationIdentifier aid : contactlessAids) {
            if (aid.getAID().equalsIgnoreCase(String.valueOf(card.get(Parameter.ApplicationIdentifier))) && aid.getCVMLimit() != null) {
                try {
                    return Long.parseLong(aid.getCVMLimit());
                } catch (NumberFormatException e) {
                    return 0;
                }
            }
        }
        return 0;
    }

    /** TVR: expired application (byte 1, bit 7) and no CA key for the card's RID (offline data authentication not performed). */
    private String tvr() {
        // Only these two TVR bits are ever set and every other bit stays zero, whereas a real
        // terminal evaluates many more checks.
        int first = 0;
        String expiry = PresentedCard.getExpiry();
        if (expiry.compareTo(new SimpleDateFormat("yyMM", Locale.US).format(new Date())) < 0) {
            first |= 0x40;
        }
        String aid = card != null && card.get(Parameter.ApplicationIdentifier) != null ? card.get(Parameter.ApplicationIdentifier).toString() : "";
        boolean keyPresent = false;
        for (PublicKey key : publicKeys) {
            keyPresent |= aid.toUpperCase().startsWith(key.getRID().toUpperCase());
        }
        if (!keyPresent) {
            first |= 0x80;
        }
        return String.format(Locale.US, "%02X00000000", first);
    }

    /** Application cryptogram: TDES CBC-MAC (ISO 9797-1 method 2) under a card key derived from PAN and sequence number. */
    private String cryptogram(String cid) {
        String data = transactionValue(Parameter.AmountAuthorizedNumeric, "000000000000") + transactionValue(Parameter.AmountOtherNumeric, "000000000000")
                + transactionValue(Parameter.TerminalCountryCode, "0643") + card.get(Parameter.TerminalVerificationResults)
                + transactionValue(Parameter.TransactionCurrencyCode, "0643") + transactionValue(Parameter.TransactionDate, "000000")
                + transactionValue(Parameter.TransactionType, "00") + card.get(Parameter.UnpredictableNumber)
                + card.get(Parameter.ApplicationInterchangeProfile) + card.get(Parameter.ApplicationTransactionCounter) + cid;
        byte[] message = PresentedCard.fromHex(data.length() % 2 == 0 ? data : data + "0");
        byte[] padded = Arrays.copyOf(message, (message.length / 8 + 1) * 8);
        padded[message.length] = (byte) 0x80;
        // The reader itself derives the card key as a SHA-1 of the PAN and a fixed suffix. On a
        // real card, the chip computes the cryptogram with a key derived from the issuer's master
        // key.
        byte[] cardKey = Arrays.copyOf(sha1((PresentedCard.getPan() + "01").getBytes(StandardCharsets.US_ASCII)), 16);
        try {
            Cipher cipher = Cipher.getInstance("DESede/CBC/NoPadding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key24(cardKey), "DESede"), new IvParameterSpec(new byte[8]));
            byte[] mac = cipher.doFinal(padded);
            return PresentedCard.toHex(Arrays.copyOfRange(mac, mac.length - 8, mac.length));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private String pinBlock() {
        return PresentedCard.toHex(PresentedCard.getPinBlock(PresentedCard.getPin(), sessionKey));
    }

    private String transactionValue(Parameter parameter, String defaultValue) {
        Object value = transaction != null ? transaction.get(parameter) : null;
        return value != null ? value.toString() : defaultValue;
    }

    private String value(Parameter parameter) {
        return String.valueOf(card.get(parameter));
    }

    private static boolean isSupported(List<ApplicationIdentifier> supported, String aid) {
        for (ApplicationIdentifier identifier : supported) {
            if (identifier.getAID() != null && aid.toUpperCase().startsWith(identifier.getAID().toUpperCase())) {
                return true;
            }
        }
        return false;
    }

    private static String aidOf(String pan) {
        if (pan.startsWith("220")) {
            return "A0000006581010";
        } else if (pan.startsWith("5") || pan.startsWith("2")) {
            return "A0000000041010";
        } else if (pan.startsWith("6")) {
            return "A0000000043060";
        }
        return "A0000000031010";
    }

    private static String labelOf(String pan) {
        if (pan.startsWith("220")) {
            return "MIR";
        } else if (pan.startsWith("5") || pan.startsWith("2")) {
            return "MASTERCARD";
        } else if (pan.startsWith("6")) {
            return "MAESTRO";
        }
        return "VISA";
    }

    private static boolean andIsZero(String first, String second) {
        byte[] a = PresentedCard.fromHex(first);
        byte[] b = PresentedCard.fromHex(second);
        for (int i = 0; i < Math.min(a.length, b.length); i++) {
            if ((a[i] & b[i]) != 0) {
                return false;
            }
        }
        return true;
    }

    private byte[] randomBytes(int count) {
        byte[] bytes = new byte[count];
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

    private static void onMain(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
