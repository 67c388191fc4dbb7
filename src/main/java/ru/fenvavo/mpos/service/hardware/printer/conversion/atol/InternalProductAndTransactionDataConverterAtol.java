/*
 * Converts the app's ProductsAndTransactionData into the library object of the same name. Each
 * goods item becomes a library GoodsData carrying the amount, name, quantity and the fixed
 * VAT_AMOUNT. The resulting list is passed with the total amount, total discount and discount
 * type. Item mapping matches InternalGoodsDataConverterAtol, so both give identical item lists for
 * the same goods.
 */
package ru.fenvavo.mpos.service.hardware.printer.conversion.atol;

import java.util.ArrayList;
import java.util.List;

import m4bank.ru.fiscalprinterlibrary.dto.GoodsData;

import ru.fenvavo.mpos.service.commons.Converter;
import ru.fenvavo.mpos.service.data.dynamic.objects.ProductsAndTransactionData;

public class InternalProductAndTransactionDataConverterAtol implements Converter<ProductsAndTransactionData, m4bank.ru.fiscalprinterlibrary.dto.ProductsAndTransactionData> {

    /**
     * Every item gets this value as the fourth GoodsData constructor argument.
     */
    private final int VAT_AMOUNT = 13;

    @Override
    public m4bank.ru.fiscalprinterlibrary.dto.ProductsAndTransactionData convert(ProductsAndTransactionData productsAndTransactionDataExt) {
        m4bank.ru.fiscalprinterlibrary.dto.ProductsAndTransactionData productsAndTransactionDataInt = null;
        // The list is created before the null checks, so a null or empty goods list still gives
        // the result an empty list rather than null.
        List<GoodsData> arrayGoodsData = new ArrayList<>();

        // Null input returns null, and no library object is built.
        if (productsAndTransactionDataExt == null) {
            productsAndTransactionDataInt = null;

        } else {

            if (productsAndTransactionDataExt.getGoodsList() != null) {
                if (productsAndTransactionDataExt.getGoodsList().size() > 0) {
                    for (ru.fenvavo.mpos.service.data.dynamic.objects.GoodsData goodsDataExt : productsAndTransactionDataExt.getGoodsList()) {
                        // getAmount is boxed into a Double. For example, an item with amount 150.0
                        // and quantity 2 becomes GoodsData(150.0, name, 2, 13), and a null element
                        // throws here.
                        Double amount = new Double(goodsDataExt.getAmount());
                        GoodsData goodsData = new GoodsData(
                                amount,
                                goodsDataExt.getName(),
                                goodsDataExt.getQuantity(),
                                VAT_AMOUNT);
                        arrayGoodsData.add(goodsData);
                    }
                }
            }

            // The totals, discount and discount type pass through untouched, and they are not
            // recomputed from the items.
            productsAndTransactionDataInt = new m4bank.ru.fiscalprinterlibrary.dto.ProductsAndTransactionData(
                    arrayGoodsData,
                    productsAndTransactionDataExt.getTotalAmount(),
                    productsAndTransactionDataExt.getTotalDiscount(),
                    productsAndTransactionDataExt.getDiscountType());
        }
        return productsAndTransactionDataInt;
    }
}
