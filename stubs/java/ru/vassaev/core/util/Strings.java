/* Stand-in for the ru.vassaev.core utility library (not served): the text helpers its callers use. */
package ru.vassaev.core.util;

import java.util.ArrayList;
import java.util.List;

public final class Strings {

    private Strings() {
    }

    public static String getString(Object value) {
        return value == null ? null : value.toString();
    }

    public static String lpad(String value, int length, char pad) {
        StringBuilder builder = new StringBuilder();
        for (int i = value.length(); i < length; i++) {
            builder.append(pad);
        }
        return builder.append(value).toString();
    }

    public static String rpad(String value, int length, char pad) {
        StringBuilder builder = new StringBuilder(value);
        while (builder.length() < length) {
            builder.append(pad);
        }
        return builder.toString();
    }

    public static String toHexString(byte[] data) {
        StringBuilder builder = new StringBuilder();
        for (byte b : data) {
            builder.append(String.format("%02X", b & 0xff));
        }
        return builder.toString();
    }

    public static byte[] parseHexStr2Byte(String hex) {
        byte[] data = new byte[hex.length() / 2];
        for (int i = 0; i < data.length; i++) {
            data[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return data;
    }

    /**
     * Splits a line at the delimiter; the escape character makes the next character literal, e.g.
     * with '/' and ',' the line "9F02,5F/,2A" gives "9F02" and "5F,2A".
     */
    public static String[] parseXVSLine(String line, char escape, char delimiter) {
        List<String> items = new ArrayList<>();
        StringBuilder item = new StringBuilder();
        for (int i = 0; i < line.length(); i++) {
            char c = line.charAt(i);
            if (c == escape && i + 1 < line.length()) {
                item.append(line.charAt(++i));
            } else if (c == delimiter) {
                items.add(item.toString());
                item.setLength(0);
            } else {
                item.append(c);
            }
        }
        items.add(item.toString());
        return items.toArray(new String[0]);
    }
}
