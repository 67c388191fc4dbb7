/*
 * Mutable line item with price, name and quantity always passed in, and code, units, discount and
 * tax rate optional. Each longer constructor delegates to the next shorter one and then sets its
 * extra field, so fields not passed stay null.
 */
package ru.fenvavo.mpos.service.data.dynamic.objects;

public class GoodsData {

    private String price;
    private String name;
    /**
     * Accepted as given, zero or negative included.
     */
    private int quantity;
    private String code;
    private String units;
    private String discount;
    private String taxRate;

    public GoodsData(final String price, final String name, final int quantity) {
        this.price = price;
        this.name = name;
        this.quantity = quantity;
    }

    public GoodsData(final String price, final String name, final int quantity, final String code, final String units) {
        this(price, name, quantity);
        this.code = code;
        this.units = units;
    }

    public GoodsData(final String price, final String name, final int quantity, final String code, final String units, final String discount) {
        this(price, name, quantity, code, units);
        this.discount = discount;
    }

    public GoodsData(final String price, final String name, final int quantity, final String code,
                     final String units, final String discount, final String taxRate) {
        this(price, name, quantity, code, units, discount);
        this.taxRate = taxRate;
    }

    /**
     * Returns the price field as given, the same value as getPrice; quantity is not applied.
     */
    public String getAmount() {
        return price;
    }

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    /**
     * Price, like discount and tax rate, is kept as an unparsed string, so any format checks fall
     * to whoever reads it.
     */
    public void setPrice(String price) {
        this.price = price;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public void setUnits(String units) {
        this.units = units;
    }

    public void setDiscount(String discount) { this.discount = discount; }

    public void setTaxRate(String taxRate) {
        this.taxRate = taxRate;
    }

    public String getDiscount() {
        return discount;
    }

    public String getPrice() {
        return price;
    }

    public int getQuantity() {
        return quantity;
    }

    public String getUnits() { return units; }

    public String getTaxRate() {
        return taxRate;
    }
}
