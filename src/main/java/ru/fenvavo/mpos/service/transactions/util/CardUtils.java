package ru.fenvavo.mpos.service.transactions.util;

public final class CardUtils {

    private static final int VISIBLE_START = 6;
    private static final int VISIBLE_END = 4;

    private CardUtils() {
    }

    /**
     * Hides the middle of a card number: the first six and last four digits stay, e.g.
     * "4276380012345678" gives "427638******5678". Numbers too short to hide anything, such as a
     * four-digit short PAN, and null are returned unchanged.
     */
    public static String maskPan(String pan) {
        if (pan == null || pan.length() <= VISIBLE_START + VISIBLE_END) {
            return pan;
        }
        StringBuilder masked = new StringBuilder(pan.substring(0, VISIBLE_START));
        for (int i = VISIBLE_START; i < pan.length() - VISIBLE_END; i++) {
            masked.append('*');
        }
        return masked.append(pan.substring(pan.length() - VISIBLE_END)).toString();
    }
}
