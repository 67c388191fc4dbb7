/*
 * Maps position strings to constants for where a currency symbol is placed; getByCode matches
 * case-sensitively, so "left" or null yields UNKNOWN rather than LEFT.
 */
package ru.fenvavo.mpos.service.data.dynamic.objects;

public enum CurrencySymbolPosition {

    UNKNOWN(""),
    LEFT("LEFT"),
    RIGHT("RIGHT");

    private String position;

    CurrencySymbolPosition(final String position) {
        this.position = position;
    }

    public String getPosition() {
        return position;
    }

    public static CurrencySymbolPosition getByCode(final String position) {
        for (final CurrencySymbolPosition get : values()) {
            if (get.getPosition().equals(position)) {
                return get;
            }
        }
        return UNKNOWN;
    }
}
