/*
 * Names the supported reader models, each with a display label and substrings used to recognise it
 * in a hardware description. matchesHardwareType does a case-insensitive substring test against
 * those strings. getEnum instead needs the exact constant name and falls back to UNKNOWN.
 */
package com.example.dmitry.roamlib.external.enums;

import java.util.Locale;

public enum DeviceType {
    G4x("G4x/G5x"),
    G2x("G2x/G3x"),
    RP100x("RP100x/RP150x", "RP10", "RP15"),
    RP170c("RP170c", "RP170C"),
    RP350x("RP3xx", "RP35"),
    RP750x("RP7xx", "RP75"),
    UNKNOWN("Unknown"),
    RP450c("RP4xx", "RP45");

    private String displayName;
    private String[] hardwareMatchingStrings;

    /**
     * Match strings are uppercased once here with Locale.US, so the lookup only has to uppercase
     * its input. G4x, G2x and UNKNOWN get empty arrays.
     */
    DeviceType(String displayName, String... hardwareMatches) {
        this.displayName = displayName;
        this.hardwareMatchingStrings = new String[hardwareMatches.length];
        for (int i = hardwareMatches.length - 1; i >= 0; i--) {
            this.hardwareMatchingStrings[i] = hardwareMatches[i].toUpperCase(Locale.US);
        }
    }

    public String getDisplayName() {
        return displayName;
    }

    /**
     * Returns true on the first match string the input contains: "rp350x" becomes "RP350X", which
     * contains "RP35". Null input, or a model with no match strings, gives false.
     */
    public boolean matchesHardwareType(String hardware) {
        if (hardware != null) {
            String upper = hardware.toUpperCase(Locale.US);
            if (upper != null) {
                for(String matchString : hardwareMatchingStrings) {
                    if (upper.contains(matchString)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    public static DeviceType getEnum(String deviceType) {
        DeviceType result;

        try {
            result = DeviceType.valueOf(deviceType);
        } catch (Exception e) {
            result = DeviceType.UNKNOWN;
        }

        return result;
    }
}
