/*
 * Reads a fiscal document response back into the printer-library input object in two passes. The
 * first pass sorts the document's properties: each goods property that has children becomes its
 * own tag-to-value map, and every other property goes into one shared tag-to-value map. The second
 * pass builds one goods entry per item map, then fills merchant, shift, register and operation
 * fields from the shared map, with the operation always set to payment.
 */
package ru.fenvavo.mpos.service.hardware.converter;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import ru.fenvavo.aisinoprinterlib.dto.FiscalPrinterInputData;
import ru.fenvavo.aisinoprinterlib.dto.GoodsData;
import ru.fenvavo.aisinoprinterlib.dto.ProductsAndTransactionData;
import ru.fenvavo.aisinoprinterlib.enums.PrinterOperationType;
import ru.fenvavo.mpos.service.commons.Converter;
import ru.fenvavo.mpos.service.network.response.umka.Response;
import ru.fenvavo.mpos.service.network.response.umka.blocks.Data;
import ru.fenvavo.mpos.service.network.response.umka.blocks.Document;
import ru.fenvavo.mpos.service.network.response.umka.blocks.Fiscprop;

/**
 * Reads a fiscal document response back into printer-library input. GOODS_TAG is tag 1059, the
 * property that holds one goods item.
 */
public class UmkaTransactionResponseConverter implements Converter<Response, FiscalPrinterInputData>{
    private static final int GOODS_TAG = 1059;

    @Override
    public FiscalPrinterInputData convert(Response in) {
        FiscalPrinterInputData out = new FiscalPrinterInputData();
        Document document = in.getDocument();
        Data data = document.getData();
        Map<Integer, String> props = new HashMap<Integer, String>();
        List<Map<Integer, String>> goods = new LinkedList<Map<Integer, String>>();
        // A null response, document, data block or property list throws before any output is
        // filled.
        for(Fiscprop prop: data.getFiscprops()){
            // A goods-tag property without children falls to the else branch and is stored as a
            // plain value.
            if(prop.getTag().equals(GOODS_TAG) && prop.getFiscprops()!=null){
                Map<Integer, String> propertyList = new HashMap<Integer, String>();
                for(Fiscprop detailProp: prop.getFiscprops()){
                    propertyList.put(detailProp.getTag(), detailProp.getValue());
                }
                goods.add(propertyList);
            } else {
                // A later property with the same tag overwrites the earlier one; item maps behave
                // the same way.
                props.put(prop.getTag(), prop.getValue());
            }

        }
        List<GoodsData> goodsList = new LinkedList<GoodsData>();
        for(Map<Integer, String> map: goods){
            // Arguments are price, name, quantity and tax rate in that order. A missing price,
            // quantity or tax tag yields null, and the helper that receives it throws.
            GoodsData goodsData = new GoodsData(
                    formatPrice(map.get(1079)),
                    map.get(1030),
                    trimmQuantity(map.get(1023)),
                    extractTaxes(map.get(1199)));
            goodsList.add(goodsData);
        }
        // Missing tags read as null. Here string concatenation turns them into the text "null",
        // for example "X, null", while the other setters receive null itself.
        out.setAddressMerchant(props.get(1009) + ", "+props.get(1187));
        out.setFirmInn(props.get(1018));
        out.setNameMerchant(props.get(1048));
        out.setNumberShift(props.get(1038));
        out.setIdentificationNumber(props.get(1040));
        // The operation type is always payment, whatever the response's document holds.
        out.setPrinterOperationType(PrinterOperationType.PAYMENT);
        out.setRegisterNumberKKT(props.get(1037));
        out.setNumberOperation(props.get(1042));
        out.setGoodsData(goodsList);
        // The same goodsList object is passed both to setGoodsData and to the wrapper's
        // constructor.
        ProductsAndTransactionData productsAndTransactionData = new ProductsAndTransactionData(goodsList);
        out.setProductsAndTransactionData(productsAndTransactionData);
        return out;
    }

    /**
     * Strips commas, then drops the three decimals. For example "2,000" becomes "2000", then 2.
     * Input shorter than three characters or not numeric throws.
     */
    private int trimmQuantity(String decimalQuantity) {
        String formattedString = decimalQuantity.replaceAll(",", "");
        return Integer.valueOf(formattedString.substring(0, (formattedString.length() -3)));
    }

    /**
     * Strips commas, giving the price in kopecks. For example "12,50" becomes 1250. Input that is
     * not numeric throws.
     */
    private int formatPrice(String decimalPrice) {
        return Integer.valueOf(decimalPrice.replaceAll(",", ""));
    }

    /**
     * Reads a tax rate scaled by ten from free text. The first "dd,d" match loses its comma, so
     * "20,0%" gives 200. Otherwise the first two digits get a zero appended, so "VAT 10" gives
     * 100. Text with neither yields 0, and null throws.
     */
    private int extractTaxes(String taxes) {
        Pattern pattern1 = Pattern.compile("[0-9][0-9],[0-9]");
        Pattern pattern2 = Pattern.compile("[0-9]{2}");
        Matcher matcher1 = pattern1.matcher(taxes);
        Matcher matcher2 = pattern2.matcher(taxes);
        int finalTaxRate = 0;
        // The comma pattern is tried first, so "18,5" gives 185 rather than the 180 the two-digit
        // fallback would produce.
        if(matcher1.find()){
            finalTaxRate = Integer.valueOf(matcher1.group().replaceAll(",", ""));
        } else if(matcher2.find()){
            finalTaxRate = Integer.valueOf(matcher2.group()+"0");
        }
        return finalTaxRate;
    }
}
