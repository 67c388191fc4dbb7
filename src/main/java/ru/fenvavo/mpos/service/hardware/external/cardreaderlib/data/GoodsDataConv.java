/*
 * Immutable description of one goods line: amount, name, quantity, code and unit, all fixed by the
 * constructor and read only through getters.
 */
package ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data;

public class GoodsDataConv {
    /**
     * amount is a boxed Double and can be null, while quantity is a primitive int and cannot.
     */
    private Double amount;
    private String name;
    private int quantity;
    private String codeGoods;
    private String unit;

    public GoodsDataConv(Double amount, String name, int quantity, String codeGoods, String unit) {
        this.amount = amount;
        this.name = name;
        this.quantity = quantity;
        this.codeGoods = codeGoods;
        this.unit = unit;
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

    public String getCodeGoods() {
        return codeGoods;
    }

    public String getUnit() {
        return unit;
    }
}
