package ru.fenvavo.mpos.service.authorization.util;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Operator passwords never travel in clear: they are sent as the hex SHA-256 digest of their UTF-8
 * bytes. A null password stays null.
 */
public class DefaultOperatorPasswordEncoder implements PasswordEncoder {

    @Override
    public String encode(String password) {
        if (password == null)
            return null;
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(password.getBytes(Charset.forName("UTF-8")));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
