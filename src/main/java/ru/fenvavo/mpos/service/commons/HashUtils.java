/*
 * Hashes a byte array with SHA-1 and renders the digest as a lower-case hex string through
 * StringUtils.
 */
package ru.fenvavo.mpos.service.commons;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class HashUtils {

    private static final String ALGORITHM = "SHA-1";
    private static final String ENCODING = "UTF-8";

    /**
     * Returns null when the input is null or the runtime lacks SHA-1; that error is only printed.
     */
    public static String createHash(final byte[] arrayHash) {
        String hash = null;
        if (arrayHash != null) {
            MessageDigest md = null;
            try {
                md = MessageDigest.getInstance(ALGORITHM);
                hash = StringUtils.toHexStringLowerCase(md.digest(arrayHash));
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            }
        }
        return hash;
    }
}
