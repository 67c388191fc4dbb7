/*
 * Copies each goods line from the app's data objects into the card-reader library's goods record,
 * keeping list order.
 */
package ru.fenvavo.mpos.service.transactions.conversion;

import java.util.ArrayList;
import java.util.List;

import ru.fenvavo.mpos.service.commons.Converter;
import ru.fenvavo.mpos.service.data.dynamic.objects.GoodsData;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.GoodsDataConv;

public class InternalGoodsDataConverter
        implements Converter<List<GoodsData>, List<GoodsDataConv>> {
    @Override
    public List<GoodsDataConv> convert(List<GoodsData> arrayGoodsDataExt) {
        // A new list is always returned, so null or empty input gives an empty list, never null.
        List<GoodsDataConv> arrayGoodsData = new ArrayList<>();

        if (arrayGoodsDataExt != null && arrayGoodsDataExt.size() > 0) {
            // Each element must be non-null, because its getters are called on it directly.
            for (GoodsData goodsDataExt : arrayGoodsDataExt) {
                Double amount = Double.valueOf(goodsDataExt.getAmount());
                String codeGoods = goodsDataExt.getCode();
                String unit = goodsDataExt.getUnits();

                // Constructor arguments are positional: amount, name, quantity, code, then units.
                GoodsDataConv goodsData = new GoodsDataConv(
                        amount,
                        goodsDataExt.getName(),
                        goodsDataExt.getQuantity(),
                        codeGoods,
                        unit
                );

                arrayGoodsData.add(goodsData);
            }
        }

        return arrayGoodsData;
    }
}
