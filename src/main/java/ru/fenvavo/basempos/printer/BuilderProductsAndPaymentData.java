/*
 * Wraps a goods list, together with the total amount and discount, into the payment data passed to
 * the fiscal printer, formatting the amounts as printer strings.
 */
package ru.fenvavo.basempos.printer;

import java.util.List;

import ru.fenvavo.basempos.util.AmountUtils;
import ru.fenvavo.mpos.service.data.dynamic.objects.GoodsData;
import ru.fenvavo.mpos.service.data.dynamic.objects.ProductsAndTransactionData;

/**
 * Билдер класс для списока товаров для печати ФР. Товары и информация об оплате
 */
public class BuilderProductsAndPaymentData {

    /**
     * Билдер для инициализации списка оплаты и товаров
     */
    public static ProductsAndTransactionData buildProductsAndTransactionData(List<GoodsData> goodsDataListExt, Double totalAmount, Double totalDiscount, String discountType) {
        ProductsAndTransactionData productsAndTransactionData;
        // All three payment values must be non-null for any of them to be formatted with a '.'
        // separator; if even one is missing, only the goods list is kept and all three come out
        // null. The goods list itself is passed through as given, even when null.
        if (goodsDataListExt != null && totalAmount != null && totalDiscount != null && discountType != null) {
            productsAndTransactionData = new ProductsAndTransactionData(goodsDataListExt, AmountUtils.formatPrinterAmount(totalAmount, '.'), AmountUtils.formatPrinterAmount(totalDiscount, '.'), discountType);
        } else {
            productsAndTransactionData = new ProductsAndTransactionData(goodsDataListExt, null, null, null);
        }
        return productsAndTransactionData;
    }
}
