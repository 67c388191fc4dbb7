/* Stand-in for the built-in printer library of the A90 terminal (vendor library, not served). */
package ru.fenvavo.aisinoprinterlib.dto;

import java.util.List;

public class ProductsAndTransactionData {

    private final List<GoodsData> arrayGoodsData;
    private final String totalAmount;
    private final String totalDiscount;
    private final String discountType;

    public ProductsAndTransactionData(List<GoodsData> arrayGoodsData, String totalAmount, String totalDiscount, String discountType) {
        this.arrayGoodsData = arrayGoodsData;
        this.totalAmount = totalAmount;
        this.totalDiscount = totalDiscount;
        this.discountType = discountType;
    }

    public ProductsAndTransactionData(List<GoodsData> arrayGoodsData) {
        this(arrayGoodsData, null, null, null);
    }

    public List<GoodsData> getArrayGoodsData() {
        return arrayGoodsData;
    }
}
