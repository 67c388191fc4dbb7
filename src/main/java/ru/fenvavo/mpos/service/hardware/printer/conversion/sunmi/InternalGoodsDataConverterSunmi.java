/*
 * Turns the application's list of goods into a new list of Sunmi library goods, one item per input
 * item and in the same order. Each amount string is parsed as a double and the fixed VAT rate is
 * attached.
 */
package ru.fenvavo.mpos.service.hardware.printer.conversion.sunmi;

import java.util.ArrayList;
import java.util.List;

import ru.fenvavo.mpos.service.commons.Converter;
import ru.fenvavo.mpos.service.data.dynamic.objects.GoodsData;

public class InternalGoodsDataConverterSunmi implements
        Converter<List<GoodsData>, List<ru.fenvavo.sunmiv1printerlibrary.dto.GoodsData>> {

    private final int vatAmount = 13; //тарифная ставка НДС
    @Override
    public List<ru.fenvavo.sunmiv1printerlibrary.dto.GoodsData> convert(List<GoodsData> arrayGoodsDataExt) {
        List<ru.fenvavo.sunmiv1printerlibrary.dto.GoodsData> arrayGoodsData = new ArrayList<>();
        // Null or empty input yields an empty list, never null.
        if(arrayGoodsDataExt != null && arrayGoodsDataExt.size() > 0) {
            for (GoodsData goodsDataExt : arrayGoodsDataExt) {
                //здесь добавляем НДС
                Double amount = Double.valueOf(goodsDataExt.getAmount());
                ru.fenvavo.sunmiv1printerlibrary.dto.GoodsData goodsData = new ru.fenvavo.sunmiv1printerlibrary.dto.GoodsData(amount, goodsDataExt.getName(), goodsDataExt.getQuantity(), vatAmount);
                arrayGoodsData.add(goodsData);
            }
        }
        return arrayGoodsData;
    }
}
