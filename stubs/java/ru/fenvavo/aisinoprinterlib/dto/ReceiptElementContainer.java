/* Stand-in for the built-in printer library of the A90 terminal (vendor library, not served). */
package ru.fenvavo.aisinoprinterlib.dto;

import java.util.ArrayList;
import java.util.List;

/** The lines of one receipt, in order. */
public class ReceiptElementContainer implements ElementContainer {

    private final List<ReceiptLine> elements = new ArrayList<>();

    @Override
    public void addElement(ReceiptLine line) {
        elements.add(line);
    }

    @Override
    public List<ReceiptLine> getElements() {
        return elements;
    }
}
