/*
 * Converts the app's GoodsData list into librarywrapper GoodsData items, one per input item in the
 * same order, each carrying the amount, name and quantity. Unlike the conversion for the fiscal
 * printer library, no VAT value is passed.
 */
package ru.fenvavo.mpos.service.hardware.printer.conversion.shtrihm;

import java.util.ArrayList;
import java.util.List;

import ru.fenvavo.mpos.service.commons.Converter;
import ru.fenvavo.mpos.service.data.dynamic.objects.GoodsData;

public class InternalGoodsDataConverterShtrihM implements Converter<List<GoodsData>, List<test.librarywrapper.data.GoodsData>> {

    @Override
    public List<test.librarywrapper.data.GoodsData> convert(List<GoodsData> arrayGoodsDataExt) {
        List<test.librarywrapper.data.GoodsData> arrayGoodsData = new ArrayList<>();

        // Null input and empty input both return the new empty list, never null.
        if (arrayGoodsDataExt != null) {
            if (arrayGoodsDataExt.size() > 0) {
                for (GoodsData goodsDataExt : arrayGoodsDataExt) {
                    // The amount is boxed into a Double, and a null element in the list throws
                    // here.
                    Double amount = new Double(goodsDataExt.getAmount());
                    test.librarywrapper.data.GoodsData goodsData = new test.librarywrapper.data.GoodsData(
                            amount,
                            goodsDataExt.getName(),
                            goodsDataExt.getQuantity());
                    arrayGoodsData.add(goodsData);
                }
            }
        }
        return arrayGoodsData;
    }

}
