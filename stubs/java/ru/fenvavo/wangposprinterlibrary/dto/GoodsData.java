/* Stand-in for the fiscal module library of the WPOS terminal (vendor library, not served). */
package ru.fenvavo.wangposprinterlibrary.dto;

/** A goods line to print; the amount is the price in kopecks, the tax rate in percent. */
public class GoodsData {

    private final Integer amount;
    private final int quantity;
    private final String name;
    private final String taxRate;
    private final String discount;

    public GoodsData(Integer amount, int quantity, String name, String taxRate, String discount) {
        this.amount = amount;
        this.quantity = quantity;
        this.name = name;
        this.taxRate = taxRate;
        this.discount = discount;
    }

    public Integer getAmount() {
        return amount;
    }

    public int getQuantity() {
        return quantity;
    }

    public String getName() {
        return name;
    }

    public String getTaxRate() {
        return taxRate;
    }
}
