/*
 * Static helpers for card-reader data, in three groups that share no state; each method works only
 * on its arguments. parseTags decodes a hex BER-TLV string and parseBPCFields decodes an ibm866
 * field string, and each produces a tag-to-value map. The buildTLV and buildMaskTLV methods
 * re-encode a filtered or parsed set of entries as hex TLV, and buildMaskTLV replaces the values
 * of tags 57 and 5A with the output of mask_track and mask_card. The DES and triple-DES wrappers
 * use JCE ECB or CBC with no padding; they catch the checked JCE exceptions, print them and return
 * null. The DUKPT methods chain on these: generateIPEK, then GetDUKPTKey (one NRKGP call per set
 * counter bit), then a byte flip in generatePEK, generateKV or generateDEK.
 */
package ru.fenvavo.cardreaderlib.socket.readerapi;

import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;

import ru.vassaev.core.base.Null;
import ru.vassaev.core.exception.SysException;
import ru.vassaev.core.util.Strings;

public class ReaderAPI {

    /**
     * Parses into a fresh HashMap, so the result holds only this string's tags. Returns null, not
     * an empty map, when Null.equ reports hexstr as null.
     */
    public static Map<String, String> parseTags(Object hexstr)
            throws SysException {
        Map<String, String> tags = new HashMap<String, String>();
        return parseTags(hexstr, tags);
    }

    // Fields are encoded as: one byte field number, one byte length, value bytes.
    // Repeated field numbers are concatenated.
    public static Map<String, String> parseBPCFields(String bcdData)
            throws SysException {
        // A null input yields null. An empty string yields an empty map.
        if (bcdData == null)
            return null;
        byte bt[];
        try {
            // The string is turned back into bytes with the same ibm866 charset used to decode
            // values below, so each char maps to one byte of bt.
            bt = bcdData.getBytes("ibm866");
        } catch (UnsupportedEncodingException e) {
            throw new SysException(e);
        }

        // fsm drives a three-state loop: 0 reads the field number, 1 reads its length, and 2
        // copies the value before returning to 0. Example: bytes 01 02 41 42 01 01 43 give field
        // "1" = "AB", then "C" is appended, so "1" maps to "ABC".
        int fsm = 0;
        int tlen = 0;
        int tag = 0;
        Map<String, String> tags = new HashMap<String, String>();
        int p = 0;
        while (p < bt.length) {
            switch (fsm) {
                case 0:
                    tag = bt[p] & 0xFF;
                    p++;
                    fsm = 1;
                    break;
                case 1:
                    tlen = bt[p] & 0xFF;
                    p++;
                    fsm = 2;
                    break;
                case 2:
                    // A value longer than the remaining bytes ends parsing and returns what was
                    // collected so far. A zero length stores an empty string without advancing p,
                    // except at the very end of the input, where the loop exits before state 2 and
                    // the field is not recorded.
                    if (tlen > bt.length - p)
                        return tags;
                    // Keys are the decimal field number: byte 0x1A becomes "26", unlike the hex
                    // tag keys of parseTags.
                    String key = String.valueOf(tag);
                    String ps = tags.get(key);
                    if (ps != null) {
                        tags.put(key, ps + new String(bt, p, tlen, Charset.forName("ibm866")));
                    } else {
                        tags.put(key, new String(bt, p, tlen, Charset.forName("ibm866")));
                    }
                    p += tlen;
                    fsm = 0;
                    break;

            }
        }
        return tags;
    }

    /**
     * Fills the caller's map without recording tag order. Entries already in the map with the same
     * keys are overwritten.
     */
    public static Map<String, String> parseTags(Object hexstr,
                                                Map<String, String> tags) throws SysException {
        return parseTags(hexstr, tags, null);
    }

    // Parses a hex-encoded BER-TLV string; stops at a zero tag byte or on truncated data.
    public static Map<String, String> parseTags(Object hexstr,
                                                Map<String, String> tags, ArrayList<String> sequense) throws SysException {
        // Returns null rather than tags here, so a caller passing its own map still has to check
        // the result.
        if (Null.equ(hexstr))
            return null;
        StringBuilder tlv = new StringBuilder();
        // hexstr is read through toString(). Non-hex characters make Integer.parseInt throw
        // NumberFormatException, which propagates out of this method.
        tlv.append(hexstr.toString());
        int ln = tlv.length();
        int p = 0;
        // p counts hex characters, not bytes, so each byte consumed advances it by two.
        while (p < ln) {
            String tag = null;
            String val;
            int n1 = 0;
            // Each short-input check returns the map built so far instead of failing, so a
            // truncated string still yields its complete leading tags.
            if (ln < p + 2)
                return tags;
            n1 = Integer.parseInt(tlv.substring(p, p + 2), 16);
            if (n1 == 0)
                break;
            // low five bits set: the tag continues in the next byte
            boolean ext = (n1 & 0x1F) == 0x1F;
            // A multi-byte tag is taken as exactly two bytes (four hex characters), for example
            // "9F02".
            if (ext) {
                if (ln < p + 4)
                    return tags;
                tag = tlv.substring(p, p + 4);
                p += 4;
            } else {
                if (ln < p + 2)
                    return tags;
                tag = tlv.substring(p, p + 2);
                p += 2;
            }

            if (ln < p + 2)
                return tags;
            int len = 0;
            n1 = Integer.parseInt(tlv.substring(p, p + 2), 16);
            // A length byte below 0x80 is the length itself. 0x81 means one more length byte
            // follows, and 0x82 means two. Any other value, such as 0x80 or 0x83, ends parsing.
            // Example: "9F02" "06" "000000001000" stores 9F02 -> "000000001000" and advances p by
            // 4 + 2 + 12 = 18.
            if ((n1 & 0x7F) == n1) {
                len = n1;
                p += 2;
            } else {
                if (n1 == 0x81) {
                    if (ln < p + 4)
                        return tags;
                    len = Integer.parseInt(tlv.substring(p + 2, p + 4), 16);
                    p += 4;
                } else if (n1 == 0x82) {
                    if (ln < p + 6)
                        return tags;
                    len = Integer.parseInt(tlv.substring(p + 2, p + 6), 16);
                    p += 6;
                } else
                    return tags;
            }
            // A zero length stores nothing and adds no order entry. p already sits past the
            // length, so parsing goes on with the next tag.
            if (len > 0) {
                int n2 = p + len * 2;
                // A value running past the end of the string stops the loop and keeps the earlier
                // tags.
                if (n2 <= ln) {
                    val = tlv.substring(p, n2);
                    // Keys are upper-cased but values are kept as given. A repeated tag replaces
                    // its earlier map value, while sequense receives the tag a second time.
                    tags.put(tag.toUpperCase(), val);
                    if (sequense != null)
                        sequense.add(tag.toUpperCase());
                } else
                    break;
                p = n2;
            }
        }
        return tags;
    }

    public static String filterTags(Object tlv, String filter)
            throws SysException {
        if (tlv == null)
            return null;
        // The exact string "FF" (any case) is returned unchanged instead of being parsed.
        // buildMaskTLV(Object, String) and buildTLV(Object, String) make the same check.
        if ("FF".equalsIgnoreCase(tlv.toString())) {
            return "FF";
        } else {
            // If parseTags returns null, buildTLV returns null as well.
            Map<String, String> tags = parseTags(tlv);
            return buildTLV(filter, tags);
        }
    }

    // Lengths above 0x7F are always written in the two-byte 0x82 form; the 0x81 branch is never taken.
    public static String buildTLV(String filter, Map<String, String> tags) {
        if (filter == null || tags == null)
            return null;
        // Each item produced by Strings.parseXVSLine is looked up verbatim, so it must match the
        // upper-case keys that parseTags stores. Missing tags are skipped, and the output follows
        // filter order.
        String[] f_items = Strings.parseXVSLine(filter, '/', ',');
        StringBuilder tlv = new StringBuilder();
        for (String tag : f_items) {
            String v = tags.get(tag);
            if (v != null) {
                // The length is half the hex character count. An odd count leaves the last nibble
                // out of the length, but v is still appended whole. Example: a 12-character value
                // gives length 6, written as "06".
                long vl = v.length() / 2;
                if (vl <= 0x7F)
                    tlv.append(tag).append(
                                    Strings.lpad(Long.toHexString(vl), 2, '0'))
                            .append(v);
                else if (vl <= -1)
                    tlv.append(tag)
                            .append("81")
                            .append(Strings.lpad(Long.toHexString(vl), 4, '0'))
                            .append(v);
                else
                    tlv.append(tag)
                            .append("82")
                            .append(Strings.lpad(Long.toHexString(vl), 4, '0'))
                            .append(v);
            }
        }
        return tlv.toString();
    }

    /**
     * Encodes one pair with the same length choice as buildTLV. Example: 400 hex characters give
     * 200 = 0xC8, written as "82" then "00C8". A null val throws NullPointerException.
     */
    public static String buildTLVTag(String tag, String val) {
        StringBuilder tlv = new StringBuilder(tag);
        int vl = val.length() / 2;
        if (vl <= 0x7F)
            tlv.append(Strings.lpad(Long.toHexString(vl), 2, '0')).append(val);
        else if (vl <= -1)
            tlv.append("81").append(Strings.lpad(Long.toHexString(vl), 4, '0'))
                    .append(val);
        else
            tlv.append("82").append(Strings.lpad(Long.toHexString(vl), 4, '0'))
                    .append(val);
        return tlv.toString();
    }

    public static String buildTLV(Map<String, String> tags) {
        if (tags == null)
            return null;

        StringBuilder tlv = new StringBuilder();
        // Entries come out in the map's iteration order. For the HashMap built by parseTags, that
        // order is unrelated to the input order. Entries with null values are skipped.
        for (Map.Entry<String, String> tag : tags.entrySet()) {
            String k = tag.getKey();
            String v = tag.getValue();
            if (v != null) {
                long vl = v.length() / 2;
                if (vl <= 0x7F)
                    tlv.append(k).append(
                                    Strings.lpad(Long.toHexString(vl), 2, '0'))
                            .append(v);
                else if (vl <= -1)
                    tlv.append(k)
                            .append("81")
                            .append(Strings.lpad(Long.toHexString(vl), 4, '0'))
                            .append(v);
                else
                    tlv.append(k)
                            .append("82")
                            .append(Strings.lpad(Long.toHexString(vl), 4, '0'))
                            .append(v);
            }
        }
        return tlv.toString();
    }

    // Keeps the last four digits (plus a trailing 'F' pad nibble) and masks the rest with '*'.
    public static String mask_card(String card) {
        if (card == null)
            return null;
        // Values shorter than 13 characters give null. mask_track and buildMaskTLV treat that null
        // as a reason to drop the value.
        if (card.length() < 13)
            return null;
        int cl = card.length();
        int a = 0;
        // A trailing F is kept together with the last four digits, so a value ending in F keeps
        // five characters in clear.
        if ("F".equalsIgnoreCase(card.substring(cl - 1, cl)))
            a = 1;
        return Strings.lpad(card.substring(cl - 4 - a, cl), cl, '*');
    }

    public static String mask_track(String t2data) {
        if (t2data == null)
            return null;
        int ln = t2data.length();
        // The separator is the first "D", or the first "d" if there is no "D". With neither, the
        // input is returned unmasked.
        int d = t2data.indexOf("D");
        if (d < 0)
            d = t2data.indexOf("d");
        if (d >= 0) {
            // The part before the separator must pass the length check in mask_card, otherwise the
            // whole track becomes null.
            if (mask_card(t2data.substring(0, d)) == null)
                return null;
            // The separator and the seven characters after it stay in clear, and everything past
            // them becomes '*'. Example: with ln 37 and D at 16, characters 16 to 23 are kept and
            // the remaining 37 - 16 - 8 = 13 are starred. A tail of eight characters or fewer is
            // kept whole.
            if ((ln - d) <= 8) {
                t2data = mask_card(t2data.substring(0, d))
                        + t2data.substring(d);
            } else {
                t2data = mask_card(t2data.substring(0, d))
                        + t2data.substring(d, d + 8)
                        + Strings.lpad("", ln - d - 8, '*');
            }
        }
        return t2data;
    }

    public static String buildMaskTLV(String filter, Map<String, String> tags) {
        if (filter == null || tags == null)
            return null;
        String[] f_items = Strings.parseXVSLine(filter, '/', ',');
        StringBuilder tlv = new StringBuilder();
        for (String tag : f_items) {
            String v = tags.get(tag);
            // The tag test here ignores case, but the map lookup above it does not. When masking
            // yields null, the tag is left out of the output.
            if ("57".equalsIgnoreCase(tag)) {
                v = mask_track(v);
            } else if ("5A".equalsIgnoreCase(tag)) {
                v = mask_card(v);
            }
            if (v != null) {
                // The length is taken from the value after masking, not from the parsed original.
                long vl = v.length() / 2;
                if (vl <= 0x7F)
                    tlv.append(tag).append(
                                    Strings.lpad(Long.toHexString(vl), 2, '0'))
                            .append(v);
                else if (vl <= -1)
                    tlv.append(tag)
                            .append("81")
                            .append(Strings.lpad(Long.toHexString(vl), 4, '0'))
                            .append(v);
                else
                    tlv.append(tag)
                            .append("82")
                            .append(Strings.lpad(Long.toHexString(vl), 4, '0'))
                            .append(v);
            }
        }
        return tlv.toString();
    }

    /**
     * Parses, then masks and re-encodes in filter order. "FF" passes through as it does in
     * filterTags.
     */
    public static String buildMaskTLV(Object tlv, String filter)
            throws SysException {
        if (tlv == null)
            return null;
        if ("FF".equalsIgnoreCase(tlv.toString())) {
            return "FF";
        } else {
            Map<String, String> tags = parseTags(tlv);
            return buildMaskTLV(filter, tags);
        }
    }

    /**
     * Same steps as filterTags: "FF" is passed through, and anything else is parsed and filtered.
     */
    public static String buildTLV(Object hexstr, String filter)
            throws SysException {
        if (hexstr == null)
            return null;
        if ("FF".equalsIgnoreCase(hexstr.toString())) {
            return "FF";
        } else {
            Map<String, String> tags = parseTags(hexstr);
            return buildTLV(filter, tags);
        }
    }

    public static String buildMaskTLV(Object hexstr) throws SysException {
        if (Null.equ(hexstr))
            return null;
        Map<String, String> tags = new HashMap<String, String>();
        // sequense records tags in input order, so the output keeps the original layout instead of
        // the HashMap order used by buildTLV(Map).
        ArrayList<String> sequense = new ArrayList<String>();
        parseTags(hexstr, tags, sequense);
        StringBuilder tlv = new StringBuilder();
        // A tag that repeats in the input appears again in sequense, but the map holds only its
        // last value. That value is therefore emitted once per occurrence.
        for (int i = 0; i < sequense.size(); i++) {
            String tag = sequense.get(i);
            String v = tags.get(tag);
            if ("57".equalsIgnoreCase(tag)) {
                v = mask_track(v);
            } else if ("5A".equalsIgnoreCase(tag)) {
                v = mask_card(v);
            }
            if (v != null) {
                long vl = v.length() / 2;
                if (vl <= 0x7F)
                    tlv.append(tag).append(
                                    Strings.lpad(Long.toHexString(vl), 2, '0'))
                            .append(v);
                else if (vl <= -1)
                    tlv.append(tag)
                            .append("81")
                            .append(Strings.lpad(Long.toHexString(vl), 4, '0'))
                            .append(v);
                else
                    tlv.append(tag)
                            .append("82")
                            .append(Strings.lpad(Long.toHexString(vl), 4, '0'))
                            .append(v);
            }
        }
        return tlv.toString();
    }

    /**
     * Single DES with an 8-byte key over whole 8-byte blocks. A wrong key size, empty data or a
     * partial block returns null before any cipher work. NRKGP calls this with one-block inputs.
     */
    private static byte[] DES_Enc_ECB(byte[] data, byte[] key) {
        if (key.length != 8)
            return null;
        if ((data.length % 8) != 0)
            return null;
        if (data.length == 0)
            return null;
        byte[] result = null;
        SecretKey secretKey = new javax.crypto.spec.SecretKeySpec(key, "DES");
        try {
            javax.crypto.Cipher cipher = javax.crypto.Cipher.getInstance("DES/ECB/NoPadding");

            cipher.init(javax.crypto.Cipher.ENCRYPT_MODE, secretKey);
            result = cipher.doFinal(data);
        } catch (InvalidKeyException e2) {
            e2.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
        } catch (IllegalBlockSizeException e) {
            e.printStackTrace();
        } catch (BadPaddingException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Inverse of DES_Enc_ECB, with the same size checks and the same null results.
     */
    public static byte[] DES_Dec_ECB(byte[] data, byte[] key) {
        if (key.length != 8)
            return null;
        if ((data.length % 8) != 0)
            return null;
        if (data.length == 0)
            return null;
        byte[] result = null;
        SecretKey secretKey = new javax.crypto.spec.SecretKeySpec(key, "DES");
        javax.crypto.Cipher cipher;
        try {
            cipher = javax.crypto.Cipher.getInstance("DES/ECB/NoPadding");
            cipher.init(javax.crypto.Cipher.DECRYPT_MODE, secretKey);
            result = cipher.doFinal(data);
        } catch (InvalidKeyException e2) {
            e2.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
        } catch (IllegalBlockSizeException e) {
            e.printStackTrace();
        } catch (BadPaddingException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Hex in, hex out. A null from the byte version is passed straight to Strings.toHexString.
     */
    public static String TDES_Dec_ECB(String encrypt_data, String key) {
        return Strings.toHexString(TDES_Dec_ECB(
                Strings.parseHexStr2Byte(encrypt_data),
                Strings.parseHexStr2Byte(key)));
    }

    /**
     * A 16-byte key is expanded to 24 bytes and a 24-byte key is used as is. Any other key length,
     * or data that is empty or not a multiple of 8 bytes, returns null.
     */
    public static byte[] TDES_Dec_ECB(byte[] data, byte[] key) {
        if ((data.length % 8) != 0)
            return null;
        if (data.length == 0)
            return null;
        byte[] key3 = null;
        // a double-length key is expanded to K1|K2|K1
        if (key.length == 16) {
            key3 = new byte[24];
            System.arraycopy(key, 0, key3, 0, 16);
            System.arraycopy(key, 0, key3, 16, 8);
        } else if (key.length == 24) {
            key3 = key;
        } else
            return null;

        byte[] result = null;
        SecretKey secretKey = new javax.crypto.spec.SecretKeySpec(key3,
                "DESede");
        javax.crypto.Cipher cipher;
        try {
            cipher = javax.crypto.Cipher.getInstance("DESede/ECB/NoPadding");
            cipher.init(javax.crypto.Cipher.DECRYPT_MODE, secretKey);
            result = cipher.doFinal(data);
        } catch (InvalidKeyException e2) {
            e2.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
        } catch (IllegalBlockSizeException e) {
            e.printStackTrace();
        } catch (BadPaddingException e) {
            e.printStackTrace();
        }
        return result;
    }

    public static String TDES_Enc_ECB(String src, String key) {
        return Strings.toHexString(TDES_Enc_ECB(
                Strings.parseHexStr2Byte(src),
                Strings.parseHexStr2Byte(key)));
    }

    /**
     * Same key expansion and size checks as TDES_Dec_ECB, in encrypt mode. generateIPEK and
     * generateDEK depend on this method.
     */
    public static byte[] TDES_Enc_ECB(byte[] data, byte[] key) {
        if ((data.length % 8) != 0)
            return null;
        if (data.length == 0)
            return null;
        byte[] key3 = null;
        if (key.length == 16) {
            key3 = new byte[24];
            System.arraycopy(key, 0, key3, 0, 16);
            System.arraycopy(key, 0, key3, 16, 8);
        } else if (key.length == 24) {
            key3 = key;
        } else
            return null;

        byte[] result = null;
        SecretKey secretKey = new javax.crypto.spec.SecretKeySpec(key3,
                "DESede");
        javax.crypto.Cipher cipher;
        try {
            cipher = javax.crypto.Cipher.getInstance("DESede/ECB/NoPadding");
            cipher.init(javax.crypto.Cipher.ENCRYPT_MODE, secretKey);
            result = cipher.doFinal(data);
        } catch (InvalidKeyException e2) {
            e2.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
        } catch (IllegalBlockSizeException e) {
            e.printStackTrace();
        } catch (BadPaddingException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * CBC with an all-zero IV and no padding. Each call starts a fresh chain, so the same data and
     * key always give the same output.
     */
    public static byte[] TDES_Enc_CBC(byte[] data, byte[] key) {
        if ((data.length % 8) != 0) {
            return null;
        }
        if (data.length == 0) {
            return null;
        }
        byte[] key3;
        if (key.length == 16) {
            key3 = new byte[24];
            System.arraycopy(key, 0, key3, 0, 16);
            System.arraycopy(key, 0, key3, 16, 8);
        } else if (key.length == 24) {
            key3 = key;
        } else {
            return null;
        }
        byte[] result = null;
        SecretKey secretKey = new javax.crypto.spec.SecretKeySpec(key3, "DESede");
        try {
            javax.crypto.Cipher cipher = javax.crypto.Cipher.getInstance("DESede/CBC/NoPadding");
            IvParameterSpec param = new IvParameterSpec(new byte[]{0x00,
                    0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00});
            cipher.init(javax.crypto.Cipher.ENCRYPT_MODE, secretKey, param);
            result = cipher.doFinal(data);
        } catch (InvalidKeyException e2) {
            e2.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
        } catch (IllegalBlockSizeException e) {
            e.printStackTrace();
        } catch (BadPaddingException e) {
            e.printStackTrace();
        } catch (InvalidAlgorithmParameterException e1) {
            e1.printStackTrace();
        }
        return result;
    }

    /**
     * Reverses TDES_Enc_CBC under the same key expansion and zero IV.
     */
    public static byte[] TDES_Dec_CBC(byte[] data, byte[] key) {
        if ((data.length % 8) != 0) {
            return null;
        }
        if (data.length == 0) {
            return null;
        }
        byte[] key3 = null;
        if (key.length == 16) {
            key3 = new byte[24];
            System.arraycopy(key, 0, key3, 0, 16);
            System.arraycopy(key, 0, key3, 16, 8);
        } else if (key.length == 24) {
            key3 = key;
        } else {
            return null;
        }
        byte[] result = null;
        SecretKey secretKey = new javax.crypto.spec.SecretKeySpec(key3, "DESede");
        try {
            javax.crypto.Cipher cipher = javax.crypto.Cipher.getInstance("DESede/CBC/NoPadding");
            IvParameterSpec param = new IvParameterSpec(new byte[]{0x00,
                    0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00});
            cipher.init(javax.crypto.Cipher.DECRYPT_MODE, secretKey, param);
            result = cipher.doFinal(data);
        } catch (InvalidKeyException e2) {
            e2.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
        } catch (IllegalBlockSizeException e) {
            e.printStackTrace();
        } catch (BadPaddingException e) {
            e.printStackTrace();
        } catch (InvalidAlgorithmParameterException e1) {
            e1.printStackTrace();
        }
        return result;
    }

    // DUKPT initial key: left half from the BDK, right half from the BDK xored with the C0C0C0C0 mask.
    public static byte[] generateIPEK(byte[] ksn, byte[] key) {
        byte[] ipek = new byte[16];
        byte[] enc = new byte[8];
        byte[] key_temp = new byte[16];

        // Only the first 16 bytes of key and the first 8 of ksn are read. Shorter arrays throw
        // ArrayIndexOutOfBoundsException.
        System.arraycopy(key, 0, key_temp, 0, 16);
        System.arraycopy(ksn, 0, enc, 0, 8);
        // Clearing the low five bits of byte 7 removes the top counter bits that GetDUKPTKey reads
        // from the same byte. KSNs that differ only in counter bits therefore yield the same
        // initial key.
        enc[7] &= 0xE0;
        System.arraycopy(TDES_Enc_ECB(enc, key_temp), 0, ipek, 0, 8);
        key_temp[0] = (byte) ((key_temp[0] ^ 0xC0) & 0xFF);
        key_temp[1] = (byte) ((key_temp[1] ^ 0xC0) & 0xFF);
        key_temp[2] = (byte) ((key_temp[2] ^ 0xC0) & 0xFF);
        key_temp[3] = (byte) ((key_temp[3] ^ 0xC0) & 0xFF);
        key_temp[8] = (byte) ((key_temp[8] ^ 0xC0) & 0xFF);
        key_temp[9] = (byte) ((key_temp[9] ^ 0xC0) & 0xFF);
        key_temp[10] = (byte) ((key_temp[10] ^ 0xC0) & 0xFF);
        key_temp[11] = (byte) ((key_temp[11] ^ 0xC0) & 0xFF);

        // The same enc block is encrypted again, this time under the masked key, to give the right
        // half.
        System.arraycopy(TDES_Enc_ECB(enc, key_temp), 0, ipek, 8, 8);
        return ipek;
    }

    // DUKPT non-reversible key generation step; updates key in place.
    public static void NRKGP(byte[] key, byte[] ksn) {
        // Expects a 16-byte key and an 8-byte ksn block. The right half is computed first, from
        // the unchanged key: DES of (ksn xor right half) under the left half, then xored with the
        // right half again. The left half repeats these steps after bytes 0-3 of each half are
        // xored with C0.
        byte temp[] = new byte[8];
        byte key_l[], key_r[];
        int i;
        byte key_temp[] = new byte[8];
        System.arraycopy(key, 0, key_temp, 0, 8);

        for (i = 0; i < 8; i++)
            temp[i] = (byte) ((ksn[i] ^ key[i + 8]) & 0xFF);
        key_r = DES_Enc_ECB(temp, key_temp);
        for (i = 0; i < 8; i++)
            key_r[i] = (byte) ((key_r[i] ^ key[i + 8]) & 0xFF);
        key_temp[0] = (byte) ((key_temp[0] ^ 0xC0) & 0xFF);
        key_temp[1] = (byte) ((key_temp[1] ^ 0xC0) & 0xFF);
        key_temp[2] = (byte) ((key_temp[2] ^ 0xC0) & 0xFF);
        key_temp[3] = (byte) ((key_temp[3] ^ 0xC0) & 0xFF);
        // Bytes 8-11 are masked in the caller's array itself. That masked right half feeds the
        // second block and the final xor, and it is then overwritten by key_r.
        key[8] = (byte) ((key[8] ^ 0xC0) & 0xFF);
        key[9] = (byte) ((key[9] ^ 0xC0) & 0xFF);
        key[10] = (byte) ((key[10] ^ 0xC0) & 0xFF);
        key[11] = (byte) ((key[11] ^ 0xC0) & 0xFF);
        for (i = 0; i < 8; i++)
            temp[i] = (byte) ((ksn[i] ^ key[i + 8]) & 0xFF);
        key_l = DES_Enc_ECB(temp, key_temp);
        for (i = 0; i < 8; i++)
            key[i] = (byte) ((key_l[i] ^ key[i + 8]) & 0xFF);
        // key_r is copied in last because the left-half steps still read key[8..15].
        System.arraycopy(key_r, 0, key, 8, 8);
    }

    // Derives the current DUKPT key by walking the 21-bit transaction counter from the KSN.
    public static byte[] GetDUKPTKey(byte[] ksn, byte[] ipek_key) {
        byte key[] = new byte[16];
        // ipek_key is copied, so NRKGP updates only the local key, and the caller's array is left
        // unchanged.
        System.arraycopy(ipek_key, 0, key, 0, 16);
        byte temp[] = new byte[8];

        byte cntr[] = new byte[3];
        // The counter is 21 bits: the low five bits of ksn[7], then all of ksn[8] and ksn[9]. ksn
        // must therefore hold at least 10 bytes.
        cntr[0] = (byte) (ksn[7] & 0x1F);
        cntr[1] = ksn[8];
        cntr[2] = ksn[9];

        // temp holds ksn bytes 2-7 followed by two zero bytes, with the counter bits cleared. Set
        // counter bits are then added back from highest to lowest, with one NRKGP call after each.
        // Example: counter 5 sets 0x04 in temp[7] and calls NRKGP, then sets 0x01, making 0x05,
        // and calls it again.
        System.arraycopy(ksn, 2, temp, 0, 6);
        temp[5] &= 0xe0;

        int i;
        for (i = 0x10; i > 0; i >>= 1)
            if ((cntr[0] & i) > 0) {
                temp[5] = (byte) ((temp[5] | i) & 0xFF);
                NRKGP(key, temp);
            }

        for (i = 0x80; i > 0; i >>= 1)
            if ((cntr[1] & i) > 0) {
                temp[6] = (byte) ((temp[6] | i) & 0xFF);
                NRKGP(key, temp);
            }

        for (i = 0x80; i > 0; i >>= 1)
            if ((cntr[2] & i) > 0) {
                temp[7] = (byte) ((temp[7] | i) & 0xFF);
                NRKGP(key, temp);
            }

        return key;
    }

    /**
     * Xors bytes 7 and 15 of the derived key with FF. The array comes fresh from GetDUKPTKey, so
     * ipek_key is not changed.
     */
    public static byte[] generatePEK(byte[] ksn, byte[] ipek_key) {
        byte[] key = GetDUKPTKey(ksn, ipek_key);
        key[7] ^= 0xFF;
        key[15] ^= 0xFF;
        return key;
    }

    /**
     * Same derivation as generatePEK, but bytes 5 and 13 are the ones flipped.
     */
    public static byte[] generateKV(byte[] ksn, byte[] ipek_key) {
        byte[] key = GetDUKPTKey(ksn, ipek_key);
        key[5] ^= 0xFF;
        key[13] ^= 0xFF;

        return key;
    }

    /**
     * Flips bytes 5 and 13 as generateKV does, then encrypts that 16-byte key with itself through
     * TDES_Enc_ECB. Each 8-byte half is encrypted as its own ECB block under the expanded key.
     */
    public static byte[] generateDEK(byte[] ksn, byte[] ipek_key) {
        byte[] key = GetDUKPTKey(ksn, ipek_key);
        key[5] ^= 0xFF;
        key[13] ^= 0xFF;

        return TDES_Enc_ECB(key, key);
    }

    /**
     * Hex entry point: parses the KSN and BDK, derives the initial key from them, then derives the
     * DEK for the KSN's counter and returns it as hex.
     */
    public static String generateDEK(String bcdKSN, String strBDK) {
        byte[] KSN = Strings.parseHexStr2Byte(bcdKSN);
        byte[] BDK = Strings.parseHexStr2Byte(strBDK);
        byte[] IPEK = ReaderAPI.generateIPEK(KSN, BDK);
        byte[] DEK = ReaderAPI.generateDEK(KSN, IPEK);
        return Strings.toHexString(DEK);
    }

}
