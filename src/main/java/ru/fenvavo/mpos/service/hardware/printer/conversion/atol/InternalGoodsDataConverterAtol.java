/*
 * Turns a list of the app's GoodsData into the fiscal printer library's GoodsData list, with one
 * output item per input item in the same order. Each output item carries the amount, name,
 * quantity and the fixed VAT_AMOUNT.
 */
package ru.fenvavo.mpos.service.hardware.printer.conversion.atol;

import java.util.ArrayList;
import java.util.List;

import ru.fenvavo.mpos.service.commons.Converter;
import ru.fenvavo.mpos.service.data.dynamic.objects.GoodsData;

public class InternalGoodsDataConverterAtol implements Converter<List<GoodsData>, List<m4bank.ru.fiscalprinterlibrary.dto.GoodsData>> {

    /**
     * This value is passed unchanged as the fourth constructor argument for every item.
     */
    private final int VAT_AMOUNT = 13;

    @Override
    public List<m4bank.ru.fiscalprinterlibrary.dto.GoodsData> convert(List<GoodsData> arrayGoodsDataExt) {
        List<m4bank.ru.fiscalprinterlibrary.dto.GoodsData> arrayGoodsData = new ArrayList<>();

        // Null input and empty input both return the new empty list, never null.
        if (arrayGoodsDataExt != null) {
            if (arrayGoodsDataExt.size() > 0) {
                for (GoodsData goodsDataExt : arrayGoodsDataExt) {
                    // getAmount is boxed into a Double for the library constructor, and a null
                    // element in the list throws here.
                    Double amount = new Double(goodsDataExt.getAmount());
                    m4bank.ru.fiscalprinterlibrary.dto.GoodsData goodsData = new m4bank.ru.fiscalprinterlibrary.dto.GoodsData(
                            amount,
                            goodsDataExt.getName(),
                            goodsDataExt.getQuantity(),
                            VAT_AMOUNT);
                    arrayGoodsData.add(goodsData);
                }
            }
        }
        return arrayGoodsData;
    }

}
