/* Stand-in for the fiscal module library of the WPOS terminal (vendor library, not served). */
package ru.fenvavo.wangposprinterlibrary.dto;

/** One goods line of a stored receipt; sums in kopecks. */
public class ReceiptDetailRecord {

    private final String departName;
    private final String name;
    private final Long quantity;
    private final Long price;
    private final Long taxAmount;
    private final Long taxPercent;

    public ReceiptDetailRecord(String departName, String name, Long quantity, Long price, Long taxAmount, Long taxPercent) {
        this.departName = departName;
        this.name = name;
        this.quantity = quantity;
        this.price = price;
        this.taxAmount = taxAmount;
        this.taxPercent = taxPercent;
    }

    public String getDepartName() {
        return departName;
    }

    public String getName() {
        return name;
    }

    public Long getQuantity() {
        return quantity;
    }

    public Long getPrice() {
        return price;
    }

    public Long getTaxAmount() {
        return taxAmount;
    }

    public Long getTaxPercent() {
        return taxPercent;
    }
}
