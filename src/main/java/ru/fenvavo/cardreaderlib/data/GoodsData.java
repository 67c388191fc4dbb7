/*
 * Holds one goods or service line: amount, name, quantity, code and unit, with code and unit
 * falling back to fixed defaults when null.
 */
package ru.fenvavo.cardreaderlib.data;

/**
 *  Класс для хранения расширенной информации о количестве позиций и разновидностей товаров, услуг
 */
public class GoodsData {

    /**
     * Boxed Double, so it may be null, and getAmount then returns null.
     */
    private Double amount;
    private String name;

    private String codeGoods;

    private String unit;

    private int quantity;

    /**
     * Parameter order (amount, name, quantity, codeGoods, unit) differs from field order;
     * codeGoods and unit may be passed as null.
     */
    public GoodsData(final Double amount, final String name,  final int quantity,  final String codeGoods,
                     final String unit) {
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
        // A null code is replaced by "000000" and written back to the field. The getter therefore
        // changes the object on its first call, and later calls return that same default.
        if(codeGoods == null){
            codeGoods = "000000";
            return codeGoods;
        }

        return codeGoods;
    }

    public String getUnit() {
        // Same write-back default as getCodeGoods, using "00" when no unit was given.
        if(unit == null){
            unit = "00";
            return unit;
        }
        return unit;
    }
}
