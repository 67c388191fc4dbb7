/*
 * Converts the application's goods and totals into the printer library's products object. Each
 * goods entry becomes a library goods item holding an integer amount parsed from its text, its
 * name, its quantity and a fixed value. Total amount, total discount and discount type pass
 * through unchanged.
 */
package ru.fenvavo.mpos.service.hardware.printer.conversion.aisino;

import java.util.ArrayList;
import java.util.List;

import ru.fenvavo.aisinoprinterlib.dto.GoodsData;
import ru.fenvavo.mpos.service.commons.Converter;
import ru.fenvavo.mpos.service.data.dynamic.objects.ProductsAndTransactionData;

public class InternalProductAndTransactionDataConverterAisino implements Converter<ProductsAndTransactionData, ru.fenvavo.aisinoprinterlib.dto.ProductsAndTransactionData> {

    /**
     * Passed as the last argument of every library goods item, whatever the source item holds.
     */
    private final int vatAmount = 13;

    @Override
    public ru.fenvavo.aisinoprinterlib.dto.ProductsAndTransactionData convert(ProductsAndTransactionData productsAndTransactionDataExt) {
        ru.fenvavo.aisinoprinterlib.dto.ProductsAndTransactionData data = null;

        if (productsAndTransactionDataExt == null) {
            data = null;
        } else {

            List<GoodsData> arrayGoodsData = new ArrayList<>();
            // A null or empty goods list produces an empty list in the output, not null.
            if (productsAndTransactionDataExt.getGoodsList() != null && productsAndTransactionDataExt.getGoodsList().size() > 0) {
                for (ru.fenvavo.mpos.service.data.dynamic.objects.GoodsData goodsDataExt : productsAndTransactionDataExt.getGoodsList()) {
                    // The amount text loses its dot and all whitespace before parsing, so "1
                    // 250.00" becomes "125000" and the value 125000. Other characters, or a value
                    // beyond the int range, make Integer.valueOf throw NumberFormatException, and
                    // a null amount throws NullPointerException.
                    Integer amount = Integer.valueOf(goodsDataExt.getAmount().replace(".", "").replaceAll("[\\s]",""));
                    GoodsData goodsData = new GoodsData(amount, goodsDataExt.getName(), goodsDataExt.getQuantity(), vatAmount);
                    arrayGoodsData.add(goodsData);
                }
            }

            data = new ru.fenvavo.aisinoprinterlib.dto.ProductsAndTransactionData(arrayGoodsData, productsAndTransactionDataExt.getTotalAmount(), productsAndTransactionDataExt.getTotalDiscount(), productsAndTransactionDataExt.getDiscountType());
        }
        return data;
    }
}
