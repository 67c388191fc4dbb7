/*
 * Creates the library's GoodsData from GoodsDataConv through its constructor, passing amount,
 * name, quantity, goods code and unit in that order.
 */
package ru.fenvavo.mpos.service.hardware.external.cardreaderlib.conversion;

import ru.fenvavo.cardreaderlib.data.GoodsData;
import ru.fenvavo.mpos.service.commons.Converter;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.GoodsDataConv;

public class GoodsDataConverter implements Converter<GoodsDataConv, GoodsData> {
    @Override
    public GoodsData convert(GoodsDataConv in) {
        GoodsData out = null;
        // The ternary keeps out at its initial null when the input is null.
        out = in != null? new GoodsData(
                in.getAmount(),
                in.getName(),
                in.getQuantity(),
                in.getCodeGoods(),
                in.getUnit()) : out;
        return out;
    }
}
