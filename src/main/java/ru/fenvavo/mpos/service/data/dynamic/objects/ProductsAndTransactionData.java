/*
 * Carries a goods list together with its total amount, total discount and discount type as
 * strings. The values are fixed at construction and read through getters.
 */
package ru.fenvavo.mpos.service.data.dynamic.objects;

import java.util.List;

public class ProductsAndTransactionData {

    private final String totalAmount;
    private final String totalDiscount;
    private final String discountType;
    private final List<GoodsData> goodsList;

    /**
     * The goods list comes first, before the three strings. Every value is stored as given, nulls
     * included, and the list reference stays shared with the caller.
     */
    public ProductsAndTransactionData(final List<GoodsData> goodsList, final String totalAmount, final String totalDiscount,
                                      final String discountType) {
        this.goodsList = goodsList;
        this.totalAmount = totalAmount;
        this.totalDiscount = totalDiscount;
        this.discountType = discountType;
    }

    public List<GoodsData> getGoodsList() {
        return goodsList;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public String getTotalDiscount() {
        return totalDiscount;
    }

    public String getDiscountType() {
        return discountType;
    }
}
