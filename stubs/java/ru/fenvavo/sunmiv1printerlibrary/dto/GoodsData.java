/* Stand-in for the built-in printer library of the V1 terminal (vendor library, not served). */
package ru.fenvavo.sunmiv1printerlibrary.dto;

public class GoodsData {

    private final Double amount;
    private final String name;
    private final int quantity;
    private final int vat;

    public GoodsData(Double amount, String name, int quantity, int vat) {
        this.amount = amount;
        this.name = name;
        this.quantity = quantity;
        this.vat = vat;
    }

    public Double getAmount() {
        return amount;
    }

    public String getName() {
        return name;
    }

    public int getQuantity() {
        return quantity;
    }
}
