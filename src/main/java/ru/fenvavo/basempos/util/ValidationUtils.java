/*
 * Checks typed e-mail addresses against one compiled pattern, which callers can also fetch to
 * reuse.
 */
package ru.fenvavo.basempos.util;

import java.util.regex.Pattern;

/**
 * Checks of what the user types in.
 */
public class ValidationUtils {

    private static final Pattern EMAIL_PATTERN = Pattern.compile(
            "[a-zA-Z0-9+._%\\-]{1,256}@[a-zA-Z0-9][a-zA-Z0-9\\-]{0,64}(\\.[a-zA-Z0-9][a-zA-Z0-9\\-]{0,25})+");

    public static Pattern getEmailPattern() {
        return EMAIL_PATTERN;
    }

    public static boolean validateEmail(String email) {
        return email != null && EMAIL_PATTERN.matcher(email.trim()).matches();
    }
}
