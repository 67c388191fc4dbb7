package ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums;

/**
 * How the card was presented to the reader, with the code the server knows the card method by.
 */
public enum CardTransTypeConv {
    UNKNOWN("0"),
    MAGNETIC_STRIPE("1"),
    CONTACT_EMV("2"),
    CONTACTLESS_EMV("3"),
    CONTACTLESS_TRACK("4");

    private final String code;

    CardTransTypeConv(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
