/* Stand-in for the Shtrih-M fiscal printer library wrapper (vendor library, not served). */
package test.librarywrapper.enums;

public enum PrinterOperationType {
    PAYMENT,
    REFUND,
    REVERSAL
}
