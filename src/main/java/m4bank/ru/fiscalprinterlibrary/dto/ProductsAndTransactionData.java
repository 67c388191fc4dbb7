/*
 * Bundles a receipt's item list with its total amount, total discount and discount type, all kept
 * as given in final fields with no checks or conversion. When one is set on
 * FiscalPrinterInputData, its list is the one that getGoodsData and the total methods read.
 */
package m4bank.ru.fiscalprinterlibrary.dto;

import java.util.List;

public class ProductsAndTransactionData {

    public ProductsAndTransactionData(List<GoodsData> arrayGoodsData, String totalAmount, String totalDiscount, String discountType) {
        this.arrayGoodsData = arrayGoodsData;
        this.totalAmount = totalAmount;
        this.totalDiscount = totalDiscount;
        this.discountType = discountType;
    }

    private final List<GoodsData> arrayGoodsData;
    private final String totalAmount;
    private final String totalDiscount;
    private final String discountType;

    public List<GoodsData> getArrayGoodsData() {
        return arrayGoodsData;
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
