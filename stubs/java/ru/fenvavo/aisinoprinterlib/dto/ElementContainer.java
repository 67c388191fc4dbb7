/* Stand-in for the built-in printer library of the A90 terminal (vendor library, not served). */
package ru.fenvavo.aisinoprinterlib.dto;

import java.util.List;

/** Ready-made lines to print as they are. */
public interface ElementContainer {

    void addElement(ReceiptLine line);

    List<ReceiptLine> getElements();
}
