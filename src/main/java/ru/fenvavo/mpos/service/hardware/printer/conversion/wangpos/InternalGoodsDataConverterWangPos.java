/*
 * Turns the application's list of goods into a new list of WangPos library goods in input order.
 * Each amount string becomes an integer, and quantity, name, tax rate and discount pass through
 * unchanged.
 */
package ru.fenvavo.mpos.service.hardware.printer.conversion.wangpos;

import java.util.ArrayList;
import java.util.List;

import ru.fenvavo.mpos.service.commons.Converter;
import ru.fenvavo.mpos.service.data.dynamic.objects.GoodsData;

public class InternalGoodsDataConverterWangPos implements
		Converter<List<GoodsData>, List<ru.fenvavo.wangposprinterlibrary.dto.GoodsData>> {

	@Override
	public List<ru.fenvavo.wangposprinterlibrary.dto.GoodsData> convert(List<GoodsData> extData) {
		List<ru.fenvavo.wangposprinterlibrary.dto.GoodsData> goodsList = new ArrayList<>();
		// Null or empty input yields an empty list, never null.
		if(extData != null && extData.size() > 0) {
			for (GoodsData goodsDataExt : extData) {
				// Dots and whitespace are stripped before parsing, so "1 234.50" becomes 123450
				// and "12.5" becomes 125; a comma, a null amount or a value above
				// Integer.MAX_VALUE throws.
				Integer amount = new Integer(
						goodsDataExt.getAmount().replace(".", "").replaceAll("[\\s]", ""));
				ru.fenvavo.wangposprinterlibrary.dto.GoodsData goodsData = new ru.fenvavo.wangposprinterlibrary.dto.GoodsData(
						amount, goodsDataExt.getQuantity(), goodsDataExt.getName(), goodsDataExt.getTaxRate(),
						goodsDataExt.getDiscount());
				goodsList.add(goodsData);
			}
		}
		return goodsList;
	}
}
