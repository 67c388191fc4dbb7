/* Stand-in input shared by the card-reader device stand-ins: the card the user presents to the reader.
 * Read on every call from system properties "presented.card.pan|expiry|holder|pin|serviceCode|entry" or from a
 * properties file (keys pan, expiry, holder, pin, serviceCode, entry) named by the system property
 * "presented.card.file" or the environment variable PRESENTED_CARD_FILE (default ./presented-card.properties);
 * system properties win over the file, the file over the default card. Expiry is YYMM. Entry is how a chip
 * card is presented to the ROAM RP750 with contactless on: "tap" (default) or "insert" (into its chip slot). */
package ru.fenvavo.stubs;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Calendar;
import java.util.Properties;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public final class PresentedCard {

    private static final String PREFIX = "presented.card.";

    private PresentedCard() {
    }

    public static String getPan() {
        return value("pan", "4111111111111111");
    }

    /** YYMM */
    public static String getExpiry() {
        return value("expiry", "3012");
    }

    public static String getHolderName() {
        return value("holder", "TEST/CARDHOLDER");
    }

    public static String getPin() {
        return value("pin", "1234");
    }

    public static String getServiceCode() {
        return value("serviceCode", "201");
    }

    /** "tap" or "insert": how a chip card is presented to the ROAM RP750 with contactless on. */
    public static String getEntry() {
        return value("entry", "tap");
    }

    /** Expiry as YYMMDD, the last day of the month (tag 5F24). */
    public static String getExpiryDate() {
        String expiry = getExpiry();
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(2000 + Integer.parseInt(expiry.substring(0, 2)), Integer.parseInt(expiry.substring(2, 4)) - 1, 1);
        return expiry + String.format("%02d", calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
    }

    /** Track 2 equivalent data as on the magnetic stripe: PAN=YYMMSSS00000 */
    public static String getTrack2() {
        return getPan() + "=" + getExpiry() + getServiceCode() + "00000";
    }

    /** Track 1: %BPAN^NAME^YYMMSSS00000? */
    public static String getTrack1() {
        return "%B" + getPan() + "^" + getHolderName() + "^" + getExpiry() + getServiceCode() + "00000?";
    }

    /** Hex of the track 2 equivalent data (tag 57): separator D, padded with F. */
    public static String getTrack2Hex() {
        return padF(getTrack2().replace('=', 'D'));
    }

    /** Hex of the PAN (tag 5A), padded with F. */
    public static String getPanHex() {
        return padF(getPan());
    }

    public static String getHolderNameHex() {
        return toHex(getHolderName().getBytes(StandardCharsets.US_ASCII));
    }

    /** One BER-TLV item as hex, tag given as hex, value as hex. */
    public static String tlv(String tagHex, String valueHex) {
        int length = valueHex.length() / 2;
        String lengthHex;
        if (length < 0x80) {
            lengthHex = String.format("%02X", length);
        } else if (length < 0x100) {
            lengthHex = String.format("81%02X", length);
        } else {
            lengthHex = String.format("82%04X", length);
        }
        return tagHex.toUpperCase() + lengthHex + valueHex.toUpperCase();
    }

    /** The card's own chip data as TLV hex: 5A, 5F24, 5F20, 5F30, 57. */
    public static String getCardTlvHex() {
        return tlv("5A", getPanHex())
                + tlv("5F24", getExpiryDate())
                + tlv("5F20", getHolderNameHex())
                + tlv("5F30", "0" + getServiceCode())
                + tlv("57", getTrack2Hex());
    }

    /** Clear ISO 9564 format 0 PIN block of the given PIN for this card's PAN. */
    public static byte[] getClearPinBlock(String pin) {
        String pinField = padRight("0" + Integer.toHexString(pin.length()).toUpperCase() + pin, 16, 'F');
        String pan = getPan();
        String panField = "0000" + pan.substring(pan.length() - 13, pan.length() - 1);
        byte[] pinBytes = fromHex(pinField);
        byte[] panBytes = fromHex(panField);
        byte[] block = new byte[8];
        for (int i = 0; i < 8; i++) {
            block[i] = (byte) (pinBytes[i] ^ panBytes[i]);
        }
        return block;
    }

    /** ISO 9564 format 0 PIN block of the given PIN enciphered under a DES (8 bytes) or TDES (16/24 bytes) key. */
    public static byte[] getPinBlock(String pin, byte[] key) {
        try {
            Cipher cipher;
            if (key.length == 8) {
                cipher = Cipher.getInstance("DES/ECB/NoPadding");
                cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "DES"));
            } else {
                byte[] key24 = new byte[24];
                System.arraycopy(key, 0, key24, 0, 16);
                System.arraycopy(key, key.length == 24 ? 16 : 0, key24, 16, 8);
                cipher = Cipher.getInstance("DESede/ECB/NoPadding");
                cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key24, "DESede"));
            }
            return cipher.doFinal(getClearPinBlock(pin));
        } catch (Exception e) {
            throw new IllegalStateException("PIN block encipherment failed", e);
        }
    }

    public static String toHex(byte[] bytes) {
        StringBuilder builder = new StringBuilder();
        for (byte b : bytes) {
            builder.append(String.format("%02X", b & 0xFF));
        }
        return builder.toString();
    }

    public static byte[] fromHex(String hex) {
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(i * 2, i * 2 + 2), 16);
        }
        return bytes;
    }

    private static String padF(String digits) {
        return digits.length() % 2 == 0 ? digits : digits + "F";
    }

    private static String padRight(String text, int length, char pad) {
        StringBuilder builder = new StringBuilder(text);
        while (builder.length() < length) {
            builder.append(pad);
        }
        return builder.toString();
    }

    private static String value(String key, String defaultValue) {
        String value = System.getProperty(PREFIX + key);
        if (value == null || value.trim().isEmpty()) {
            value = fileSettings().getProperty(key);
        }
        return value == null || value.trim().isEmpty() ? defaultValue : value.trim();
    }

    private static Properties fileSettings() {
        Properties properties = new Properties();
        String path = System.getProperty(PREFIX + "file");
        if (path == null) {
            path = System.getenv("PRESENTED_CARD_FILE");
        }
        File file = new File(path == null ? "presented-card.properties" : path);
        if (file.isFile()) {
            try (InputStream in = new FileInputStream(file)) {
                properties.load(in);
            } catch (Exception ignored) {
                // an unreadable file leaves the default card
            }
        }
        return properties;
    }
}
