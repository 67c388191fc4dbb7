/* Stand-in for the Shtrih-M fiscal printer library wrapper (vendor library, not served). */
package test.librarywrapper.data;

/** Fiscal details of an earlier receipt; none are needed to repeat the last one. */
public class ReceiptInformation {
}
