/*
 * Builds a print-receipt request from the fiscal printer input. It starts with two fixed
 * document-level properties, then adds one nested property per goods item holding its name, price,
 * quantity and fixed markers. The document name is the transaction type's text, and each request
 * gets a fresh 30-digit random session id.
 */
package ru.fenvavo.mpos.service.hardware.converter;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import ru.fenvavo.mpos.service.commons.Converter;
import ru.fenvavo.mpos.service.data.dynamic.objects.GoodsData;
import ru.fenvavo.mpos.service.hardware.printer.dto.FiscalPrinterInputData;
import ru.fenvavo.mpos.service.network.request.umka.Data;
import ru.fenvavo.mpos.service.network.request.umka.Document;
import ru.fenvavo.mpos.service.network.request.umka.PrintReceiptRequest;
import ru.fenvavo.mpos.service.network.response.umka.blocks.Fiscprop;

public class UmkaRequestConverter implements Converter<FiscalPrinterInputData, PrintReceiptRequest>{

    @Override
    public PrintReceiptRequest convert(FiscalPrinterInputData in) {
        List<Fiscprop> props = new ArrayList<Fiscprop>();
        props.add(new Fiscprop(1055, "1"));
        props.add(new Fiscprop(1054, "1"));
        // An empty goods list yields a request with only the two fixed properties.
        for(GoodsData goods: in.getProductsAndTransactionData().getGoodsList()) {
            List<Fiscprop> item = new ArrayList<Fiscprop>();
            item.add(new Fiscprop(1214, "4"));
            item.add(new Fiscprop(1212, "1"));
            item.add(new Fiscprop(1030, goods.getName()));
            // The price is sent as its digits with every dot removed, so "12.50" becomes "1250";
            // the number of decimals in the input decides the scale.
            item.add(new Fiscprop(1079, goods.getPrice().replace(".", "")));
            // Quantity gets three zero decimals appended, so 2 becomes "2.000".
            item.add(new Fiscprop(1023, String.valueOf(goods.getQuantity()) + ".000"));
            item.add(new Fiscprop(1199, "1"));
            // Each item's properties are wrapped under tag 1059, the goods tag that
            // UmkaTransactionResponseConverter reads back.
            props.add(new Fiscprop(1059, item));
        }
        Data data = new Data();
        data.setDocName(in.getFiscalTransactionData().getTransactionType().toString());
        data.setMoneyType(1);
        data.setType(1);
        data.setFiscprops(props);
        Document document = new Document();
        document.setPrint(1);
        document.setResult(0);
        document.setData(data);
        // The session id is regenerated for every conversion, so converting the same input twice
        // gives different requests.
        document.setSessionId(generate());
        PrintReceiptRequest request = new PrintReceiptRequest();
        request.setDocument(document);

        return request;
    }

    /**
     * Returns 30 characters, each a digit from 0 to 9 drawn from a new java.util.Random, so
     * leading zeros are kept.
     */
    private String generate() {
        Random rand = new Random();
        StringBuilder randBuilder = new StringBuilder();
        for (int i = 0; i < 30; i++) {
            randBuilder.append(rand.nextInt(10));
        }
        return randBuilder.toString();
    }

}
