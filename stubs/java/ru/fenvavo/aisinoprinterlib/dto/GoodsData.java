/* Stand-in for the built-in printer library of the A90 terminal (vendor library, not served). */
package ru.fenvavo.aisinoprinterlib.dto;

/** A goods line; the amount is the price in kopecks, the VAT rate in percent. */
public class GoodsData {

    private final Integer amount;
    private final String name;
    private final int quantity;
    private final int vat;

    public GoodsData(Integer amount, String name, int quantity, int vat) {
        this.amount = amount;
        this.name = name;
        this.quantity = quantity;
        this.vat = vat;
    }

    public Integer getAmount() {
        return amount;
    }

    public String getName() {
        return name;
    }

    public int getQuantity() {
        return quantity;
    }
}
