/*
 * Turns a list of external-application items into a list of GoodsData for the rest of the service.
 * A null input gives an empty list, and item order is kept.
 */
package ru.fenvavo.mpos.service.externalapplication.converter;

import java.util.ArrayList;
import java.util.List;

import ru.fenvavo.mpos.service.commons.Converter;
import ru.fenvavo.mpos.service.data.dynamic.objects.GoodsData;
import ru.fenvavo.mpos.service.externalapplication.data.ExtAppItem;

public class GoodsDataListConverter implements Converter<List<ExtAppItem>, List<GoodsData>> {

    @Override
    public List<GoodsData> convert(List<ExtAppItem> in) {
        List<GoodsData> goodsDataList;
        if (in == null) {
            goodsDataList = new ArrayList<>();
        } else {
            goodsDataList = new ArrayList<>();
            GoodsData goodsData;
            for (ExtAppItem extAppItem: in) {
                // Each item's count is unboxed with intValue, so a null count or a null list
                // element throws a NullPointerException and no list is returned.
                goodsData = new GoodsData(extAppItem.getPrice(), extAppItem.getItemName(), extAppItem.getCount().intValue());
                goodsDataList.add(goodsData);
            }
        }
        return goodsDataList;
    }
}
