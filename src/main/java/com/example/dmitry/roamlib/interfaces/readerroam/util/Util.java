/*
 * Small numeric text helpers: left-pad with zeros, convert an int to uppercase hex digits, and
 * scale an amount by a power of ten.
 */
package com.example.dmitry.roamlib.interfaces.readerroam.util;

public class Util {

    public static String addZero(String st, int i) {
        StringBuilder sb = new StringBuilder(st);
        StringBuilder out = new StringBuilder();
        out.append(sb.toString());
        // Example: addZero("7B", 4) gives "007B"; a string that is already long enough comes back
        // unchanged.
        if (sb.length() < i) {
            int n = i - sb.length();

            for (int ii = 0; ii < n; ii++) {
                out.insert(0, "0");
            }
        }
        return out.toString();
    }

    public static String from10to16(int p10) {
        int pX = p10;
        int diff;
        StringBuilder result = new StringBuilder();
        diff = pX % 16;

        // Example: 255 gives digit 15 ("F") and leaves 15, which gives another "F" and leaves 0,
        // so the result is "FF". An input of 0 never enters the loop and gives "".
        while (pX % 16 > 0 || pX >= 16) {
            diff = pX % 16;
            int pP = pX / 16;
            String com = translateSymbol10to16(diff);
            result.insert(0, com);
            pX = pP;
        }
        return result.toString();
    }

    public static String translateSymbol10to16(int numb) {
        String[] st10 = {"10", "11", "12", "13", "14", "15"};
        String[] st16 = {"A", "B", "C", "D", "E", "F"};
        // Values 0 to 9 stay as their decimal text; only 10 to 15 are swapped for letters.
        String temp = Integer.toString(numb);

        for (int ii = 0; ii < st10.length; ii++) {
            if (temp.equals(st10[ii])) {
                temp = st16[ii];
                break;
            }
        }
        return temp;
    }

    public static String buildAmount(String amount, int exponent){
        String result = amount;
        if (exponent > 0) {
            // Example: "12345" with exponent 2 gives "123.45", but "100" gives "1.0" because the
            // result is the double's string form. An exponent of zero or below returns the input
            // unchanged.
            double tempAmount = Double.parseDouble(amount) / Math.pow(10, exponent);
            result = String.valueOf(tempAmount);
        }
        return result;
    }
}
