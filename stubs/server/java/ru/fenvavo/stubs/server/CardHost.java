/* Stands in for the processing server (not available here): its card host. It reads the card from the chip or
 * track data the reader sent (in clear or enciphered under the reader's keys), checks the PIN block (ISO 9564
 * format 0 under the reader's PIN key) and approves or declines by the data file's rules: card on file, blocked
 * cards, expiry, amount limits, PIN tries and the card's balance, which it keeps. */
package ru.fenvavo.stubs.server;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import static ru.fenvavo.stubs.server.ProcessingServer.array;
import static ru.fenvavo.stubs.server.ProcessingServer.find;
import static ru.fenvavo.stubs.server.ProcessingServer.number;
import static ru.fenvavo.stubs.server.ProcessingServer.str;

final class CardHost {

    private static final Pattern TRACK2 = Pattern.compile(";?(\\d{12,19})=(\\d{4})\\d*\\??");
    private static final Pattern TRACK1 = Pattern.compile("%?B(\\d{12,19})\\^([^^]*)\\^(\\d{4}).*");
    private static final Map<String, String> TEXTS = new HashMap<>();

    static {
        String[] texts = {"00", "Approved", "05", "Do not honour", "14", "Invalid card number", "41", "Lost card",
                "43", "Stolen card", "51", "Insufficient funds", "54", "Expired card", "55", "Incorrect PIN",
                "61", "Exceeds amount limit", "62", "Restricted card", "75", "PIN tries exceeded"};
        for (int i = 0; i < texts.length; i += 2) {
            TEXTS.put(texts[i], texts[i + 1]);
        }
    }

    private final ProcessingServer server;
    private int rrnSequence;

    static final class Card {
        String pan;
        /** YYMM */
        String expiry;
        String holder;
    }

    static final class Decision {
        final String code;
        final String text;
        final String authCode;
        final String rrn;

        Decision(String code, String authCode, String rrn) {
            this.code = code;
            this.text = TEXTS.containsKey(code) ? TEXTS.get(code) : "Declined";
            this.authCode = authCode;
            this.rrn = rrn;
        }

        boolean approved() {
            return "00".equals(code);
        }
    }

    CardHost(ProcessingServer server) {
        this.server = server;
    }

    // ---- card data ----

    /** The card from the first source that yields one (PIData card, then the flat body). */
    static Card read(JsonObject reader, JsonObject... sources) {
        Card card = new Card();
        for (JsonObject source : sources) {
            if (source == null || card.pan != null) {
                continue;
            }
            String tlv = str(source, "TLV") != null ? str(source, "TLV") : str(source, "Tlv");
            if (tlv != null && tlv.matches("([0-9A-Fa-f]{2})+")) {
                Map<String, String> tags = tlv(tlv);
                if (tags.get("57") != null) {
                    track(card, tags.get("57"));
                }
                if (tags.get("5A") != null) {
                    card.pan = tags.get("5A").toUpperCase(Locale.ROOT).replaceAll("F+$", "");
                }
                if (tags.get("5F24") != null && tags.get("5F24").length() >= 4) {
                    card.expiry = tags.get("5F24").substring(0, 4);
                }
                if (tags.get("5F20") != null) {
                    card.holder = new String(unhex(tags.get("5F20")), StandardCharsets.US_ASCII).trim();
                }
            }
            String trackData = str(source, "TrackData");
            if (card.pan == null && trackData != null && !track(card, trackData)) {
                for (byte[] key : dataKeys(reader, str(source, "KSN"))) {
                    String clear = decipherTrack(key, trackData);
                    if (clear != null && track(card, clear)) {
                        break;
                    }
                }
            }
            if (card.pan != null && card.holder == null) {
                card.holder = str(source, "CardHolderName");
            }
            String expiry = str(source, "ExpDate");
            if (card.pan != null && card.expiry == null && expiry != null) {
                card.expiry = expiry.matches("\\d\\d/\\d\\d") ? expiry.substring(3) + expiry.substring(0, 2) : expiry.replaceAll("\\D", "");
            }
        }
        return card.pan != null ? card : null;
    }

    /** Track 2 (PAN=YYMM..., or its chip form with D and F padding) or track 1 (%BPAN^NAME^YYMM...). */
    private static boolean track(Card card, String text) {
        String trimmed = text.trim();
        if (trimmed.matches("[0-9A-Fa-f]+") && trimmed.toUpperCase(Locale.ROOT).contains("D")) {
            trimmed = trimmed.toUpperCase(Locale.ROOT).replace('D', '=').replaceAll("F+$", "");
        }
        Matcher track2 = TRACK2.matcher(trimmed);
        if (track2.matches()) {
            card.pan = track2.group(1);
            card.expiry = track2.group(2);
            return true;
        }
        Matcher track1 = TRACK1.matcher(trimmed);
        if (track1.matches()) {
            card.pan = track1.group(1);
            card.holder = track1.group(2).trim();
            card.expiry = track1.group(3);
            return true;
        }
        return false;
    }

    /** Keys a reader may have enciphered the track under: its own data key (from the KSN), its PIN and data keys. */
    private static List<byte[]> dataKeys(JsonObject reader, String ksn) {
        List<byte[]> keys = new ArrayList<>();
        if (ksn != null) {
            byte[] key = new byte[16];
            System.arraycopy(sha1(ksn.getBytes(StandardCharsets.US_ASCII)), 0, key, 0, 16);
            keys.add(key);
        }
        for (String name : new String[]{"tpk", "dataKey"}) {
            if (str(reader, name) != null) {
                keys.add(unhex(str(reader, name)));
            }
        }
        return keys;
    }

    private static String decipherTrack(byte[] key, String hex) {
        if (!hex.matches("([0-9A-Fa-f]{16})+")) {
            return null;
        }
        byte[] clear = tdes(Cipher.DECRYPT_MODE, key, unhex(hex), true);
        int length = clear.length;
        while (length > 0 && clear[length - 1] == 0) {
            length--;
        }
        for (int i = 0; i < length; i++) {
            if (clear[i] < 0x20 || clear[i] > 0x7E) {
                return null;
            }
        }
        return new String(clear, 0, length, StandardCharsets.US_ASCII);
    }

    /** BER-TLV as tag to value (hex), constructed templates opened. */
    static Map<String, String> tlv(String hex) {
        Map<String, String> tags = new HashMap<>();
        byte[] bytes = unhex(hex);
        int i = 0;
        try {
            while (i < bytes.length) {
                int start = i;
                boolean constructed = (bytes[i] & 0x20) != 0;
                if ((bytes[i++] & 0x1F) == 0x1F) {
                    while ((bytes[i++] & 0x80) != 0) {
                        // further tag bytes
                    }
                }
                String tag = hex(java.util.Arrays.copyOfRange(bytes, start, i));
                int length = bytes[i++] & 0xFF;
                if (length > 0x80) {
                    int count = length & 0x7F;
                    length = 0;
                    while (count-- > 0) {
                        length = (length << 8) | (bytes[i++] & 0xFF);
                    }
                }
                String value = hex(java.util.Arrays.copyOfRange(bytes, i, i + length));
                i += length;
                tags.put(tag, value);
                if (constructed) {
                    tags.putAll(tlv(value));
                }
            }
        } catch (ArrayIndexOutOfBoundsException e) {
            // a truncated item ends the list
        }
        return tags;
    }

    static String mask(String pan) {
        if (pan == null || pan.length() <= 10) {
            return pan;
        }
        StringBuilder masked = new StringBuilder(pan.substring(0, 6));
        for (int i = 6; i < pan.length() - 4; i++) {
            masked.append('*');
        }
        return masked.append(pan.substring(pan.length() - 4)).toString();
    }

    /** Payment system by the longest BIN prefix in the data file. */
    String cardType(String pan) {
        String type = "UNKNOWN";
        int best = 0;
        for (com.google.gson.JsonElement element : array(server.data, "bins")) {
            String prefix = str(element.getAsJsonObject(), "prefix");
            if (pan != null && prefix != null && pan.startsWith(prefix) && prefix.length() > best) {
                best = prefix.length();
                type = str(element.getAsJsonObject(), "type");
            }
        }
        return type;
    }

    // ---- decisions ----

    /**
     * Online authorisation of a debit (payment) or a credit (refund) of the card: the first rule that fails
     * gives the host code; an approval moves the amount on the card's balance.
     */
    Decision authorize(JsonObject merchant, Card card, long amount, String pinBlock, JsonObject reader, boolean credit) {
        JsonObject account = find(array(server.data, "cards"), "pan", card.pan);
        JsonObject blocked = find(array(server.data, "blockedCards"), "pan", card.pan);
        String code;
        if (account == null || !luhn(card.pan)) {
            code = "14";
        } else if (blocked != null) {
            code = str(blocked, "hostCode") != null ? str(blocked, "hostCode") : "62";
        } else if (expired(card.expiry)) {
            code = "54";
        } else if (amount > limit(merchant, "maxAmount") || amount > limit(account, "limit")) {
            code = "61";
        } else if (pinBlock != null && !pinBlock.isEmpty() && (code = checkPin(account, card.pan, pinBlock, reader)) != null) {
            // code set by the PIN check
        } else if (!credit && amount > limit(account, "balance")) {
            code = "51";
        } else {
            code = "00";
            move(card.pan, credit ? amount : -amount);
        }
        Decision decision = new Decision(code, "00".equals(code) ? server.digits(6) : null, rrn());
        System.out.println("[server] host " + (credit ? "credit " : "debit ") + mask(card.pan) + " amount " + amount + " -> "
                + decision.code + " " + decision.text);
        return decision;
    }

    /** Null when the PIN is right; counts wrong tries on the card. */
    private String checkPin(JsonObject account, String pan, String pinBlock, JsonObject reader) {
        Long allowedSetting = number(server.settings(), "maxPinTries");
        long allowed = allowedSetting == null ? 3 : allowedSetting;
        long tries = number(account, "pinTries") == null ? 0 : number(account, "pinTries");
        if (tries >= allowed) {
            return "75";
        }
        String pin = str(reader, "tpk") == null ? null : pin(pinBlock, pan, str(reader, "tpk"));
        if (pin == null || !pin.equals(str(account, "pin"))) {
            account.addProperty("pinTries", ++tries);
            return tries >= allowed ? "75" : "55";
        }
        account.addProperty("pinTries", 0);
        return null;
    }

    /** Moves money on the card's account (negative for a debit). */
    void move(String pan, long amount) {
        JsonObject account = pan == null ? null : find(array(server.data, "cards"), "pan", pan);
        if (account != null && number(account, "balance") != null) {
            account.addProperty("balance", number(account, "balance") + amount);
        }
    }

    String rrn() {
        return format("yyDDDHH", new java.util.Date()).substring(1) + String.format(Locale.ROOT, "%06d", ++rrnSequence % 1000000);
    }

    static String text(String hostCode) {
        return TEXTS.containsKey(hostCode) ? TEXTS.get(hostCode) : "Declined";
    }

    /** The host's answer for the card (8A, 89 and, with an ARQC in the request, 91). */
    static String emvAnswer(Decision decision, String pan, String requestTlv) {
        StringBuilder tlv = new StringBuilder(tag("8A", hex(decision.code.getBytes(StandardCharsets.US_ASCII))));
        if (decision.approved()) {
            tlv.append(tag("89", hex(decision.authCode.getBytes(StandardCharsets.US_ASCII))));
        }
        String arqc = requestTlv != null && requestTlv.matches("([0-9A-Fa-f]{2})+") ? tlv(requestTlv).get("9F26") : null;
        if (arqc != null && arqc.length() == 16) {
            byte[] arc = new byte[8];
            System.arraycopy(decision.code.getBytes(StandardCharsets.US_ASCII), 0, arc, 0, 2);
            byte[] input = unhex(arqc);
            for (int i = 0; i < 8; i++) {
                input[i] ^= arc[i];
            }
            byte[] cardKey = new byte[16];
            System.arraycopy(sha1((pan + "01").getBytes(StandardCharsets.US_ASCII)), 0, cardKey, 0, 16);
            tlv.append(tag("91", hex(tdes(Cipher.ENCRYPT_MODE, cardKey, input, false)) + hex(decision.code.getBytes(StandardCharsets.US_ASCII))));
        }
        return tlv.toString();
    }

    private static String tag(String tag, String value) {
        return tag + String.format("%02X", value.length() / 2) + value;
    }

    private static long limit(JsonObject object, String key) {
        Long value = number(object, key);
        return value == null ? Long.MAX_VALUE : value;
    }

    private static boolean expired(String expiry) {
        return expiry != null && expiry.matches("\\d{4}") && expiry.compareTo(format("yyMM", new java.util.Date())) < 0;
    }

    private static String format(String pattern, java.util.Date date) {
        return new java.text.SimpleDateFormat(pattern, Locale.ROOT).format(date);
    }

    static boolean luhn(String pan) {
        int sum = 0;
        for (int i = 0; i < pan.length(); i++) {
            int digit = pan.charAt(pan.length() - 1 - i) - '0';
            if (i % 2 == 1) {
                digit = digit * 2 > 9 ? digit * 2 - 9 : digit * 2;
            }
            sum += digit;
        }
        return sum % 10 == 0;
    }

    /** The PIN of an ISO 9564 format 0 block enciphered under the key, or null when it does not decode. */
    static String pin(String pinBlock, String pan, String keyHex) {
        if (!pinBlock.matches("[0-9A-Fa-f]{16}") || pan.length() < 13) {
            return null;
        }
        byte[] clear = tdes(Cipher.DECRYPT_MODE, unhex(keyHex), unhex(pinBlock), false);
        byte[] panField = unhex("0000" + pan.substring(pan.length() - 13, pan.length() - 1));
        for (int i = 0; i < 8; i++) {
            clear[i] ^= panField[i];
        }
        String field = hex(clear);
        int length = Character.digit(field.charAt(1), 16);
        if (field.charAt(0) != '0' || length < 4 || length > 12 || !field.substring(2, 2 + length).matches("\\d+")
                || !field.substring(2 + length).matches("F*")) {
            return null;
        }
        return field.substring(2, 2 + length);
    }

    // ---- crypto and hex ----

    static String kcv(String keyHex) {
        return hex(tdes(Cipher.ENCRYPT_MODE, unhex(keyHex), new byte[8], false)).substring(0, 6);
    }

    /** The data (a key) enciphered under the key, TDES ECB. */
    static String encipher(String keyHex, String dataHex) {
        return hex(tdes(Cipher.ENCRYPT_MODE, unhex(keyHex), unhex(dataHex), false));
    }

    static byte[] tdes(int mode, byte[] key, byte[] data, boolean cbc) {
        try {
            byte[] key24 = new byte[24];
            System.arraycopy(key, 0, key24, 0, 16);
            System.arraycopy(key, key.length == 24 ? 16 : 0, key24, 16, 8);
            Cipher cipher = Cipher.getInstance(cbc ? "DESede/CBC/NoPadding" : "DESede/ECB/NoPadding");
            if (cbc) {
                cipher.init(mode, new SecretKeySpec(key24, "DESede"), new IvParameterSpec(new byte[8]));
            } else {
                cipher.init(mode, new SecretKeySpec(key24, "DESede"));
            }
            return cipher.doFinal(data);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static byte[] sha1(byte[] data) {
        try {
            return MessageDigest.getInstance("SHA-1").digest(data);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static String sha1Hex(String hexData) {
        return hex(sha1(unhex(hexData)));
    }

    static String hex(byte[] bytes) {
        StringBuilder builder = new StringBuilder();
        for (byte b : bytes) {
            builder.append(String.format("%02X", b & 0xFF));
        }
        return builder.toString();
    }

    static byte[] unhex(String hex) {
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(i * 2, i * 2 + 2), 16);
        }
        return bytes;
    }
}
