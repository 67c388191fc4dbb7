/* Stand-in for the maker's Spire reader library (not served): the payment applications known by their AID. */
package ru.fenvavo.util.spirelib.firmware.data;

public enum ApplicationSelection {
    VISA_CREDIT_AND_DEBIT("A0000000031010"),
    VISA_ELECTRON("A0000000032010"),
    VISA_VPAY("A0000000032020"),
    MASTERCARD_CREDIT_AND_DEBIT("A0000000041010"),
    MASTERCARD("A0000000049999"),
    MAESTRO("A0000000043060"),
    CIRRUS("A0000000046000"),
    MASTERCARD_UK("A0000000053010"),
    UNKNOWN("");

    private final String aid;

    ApplicationSelection(String aid) {
        this.aid = aid;
    }

    /** The application whose AID the given one starts with, else UNKNOWN. */
    public static ApplicationSelection getApplicationSelection(String aid) {
        for (ApplicationSelection selection : values()) {
            if (!selection.aid.isEmpty() && aid != null && aid.toUpperCase().startsWith(selection.aid)) {
                return selection;
            }
        }
        return UNKNOWN;
    }
}
