package ru.fenvavo.basempos.printer;

import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import ru.fenvavo.basempos.util.AmountUtils;
import ru.fenvavo.basempos.vitrina.utils.CurrencyUtils;
import ru.fenvavo.mpos.service.data.dynamic.objects.GoodsData;
import ru.fenvavo.vitrinalibrary.vitrina.data.ProductOrderInt;
import ru.fenvavo.vitrinalibrary.vitrina.shopping_cart.ShoppingCartElement;

/**
 * Билдер класс для списока товаров для печати ФР
 */
public class BuilderGoodsData {

    /**
     * Билдер для инициализации списка товаров для книги печати
     */
    public static List<GoodsData> buildGoodsData(Boolean isGoods, Long amount, List<GoodsData> goodsDataListExt) {
        // A null isGoods counts as false. The supplied list is used only for goods with at least
        // one entry, and then as a new list holding the same items. Otherwise the receipt gets a
        // single "Услуга" line with quantity 1 and the amount formatted with '.' as the decimal
        // separator.
        List<GoodsData> goodsDataList;
        if (isGoods != null && isGoods && goodsDataListExt != null && goodsDataListExt.size() >= 1) {
            goodsDataList = new ArrayList<>(goodsDataListExt);
        } else {
            goodsDataList = Lists.newArrayList(new GoodsData(AmountUtils.formatPrinterAmount(amount, '.'), "Услуга", 1));
        }
        return goodsDataList;
    }

    /**
     * Конвертирует массив объектов типа {@link ProductOrderInt} в список объектов типа {@link GoodsData}
     *
     * @param productOrderIntList метод принимает на вход массив товаров, которые с помощью данного метода будут конвертированы в товары типа {@link GoodsData}
     * @return метод возвращает сконвертированный список товаров типа {@link GoodsData},
     * если переданный список null или его размер 0, то метод вернет null
     */
    public static List<GoodsData> convertProductOrderIntToGoodsData(final ProductOrderInt[] productOrderIntList) {
        List<GoodsData> goodsDataList = null;
        if (productOrderIntList != null && productOrderIntList.length > 0) {
            goodsDataList = new ArrayList<>();
            for (ProductOrderInt productOrderInt : productOrderIntList) {
                goodsDataList.add(new GoodsData(CurrencyUtils.getExactlyCurrencyString(productOrderInt.getPrice(), CurrencyUtils.Currency.RUB, true), productOrderInt.getTitle(), productOrderInt.getCount()));
            }
        }
        return goodsDataList;
    }

    /**
     * Follows the same rule as the array version: null or empty input gives null, not an empty
     * list. Prices are formatted as RUB, and lines follow the collection's iteration order.
     */
    public static List<GoodsData> convertShoppingCartElementToGoodsData(Collection<ShoppingCartElement> shoppingCartElementSet) {
        List<GoodsData> goodsDataList = null;
        if (shoppingCartElementSet != null && shoppingCartElementSet.size() > 0) {
            goodsDataList = new ArrayList<>();
            for (ShoppingCartElement shoppingCartElement : shoppingCartElementSet) {
                goodsDataList.add(new GoodsData(CurrencyUtils.getExactlyCurrencyString(shoppingCartElement.getPrice(), CurrencyUtils.Currency.RUB, true), shoppingCartElement.getTitle(), shoppingCartElement.getCount()));
            }
        }
        return goodsDataList;
    }

    /**
     * Дописывает в конец строки столько нулей, сколько цифр стоит в ней после десятичной точки.
     *
     * @param s строка с суммой
     * @return дополненная нулями строка
     */
    private static String appenderZero(String s) {
        // количество символов после десятичной точки
        int n = s.length() - s.substring(0, s.indexOf('.') + 1).length();
        if (n > 0) {
            for (int i = 0; i < n; i++) {
                s += "0";
            }
        }
        return s;
    }
}
