/*
 * Turns a fiscal response's document data into a receipt element container holding one text line
 * per fiscal property, filled from each property's printable text. When the data block is absent,
 * an empty container is returned.
 */
package ru.fenvavo.mpos.service.hardware.converter;

import java.util.List;

import ru.fenvavo.aisinoprinterlib.dto.ElementContainer;
import ru.fenvavo.aisinoprinterlib.dto.ReceiptElementContainer;
import ru.fenvavo.aisinoprinterlib.dto.ReceiptLine;
import ru.fenvavo.mpos.service.commons.Converter;
import ru.fenvavo.mpos.service.network.response.umka.Response;
import ru.fenvavo.mpos.service.network.response.umka.blocks.Data;
import ru.fenvavo.mpos.service.network.response.umka.blocks.Fiscprop;

public class UmkaReportResponseConverter implements Converter<Response, ElementContainer>{
    @Override
    public ElementContainer convert(Response in) {
        ElementContainer container = new ReceiptElementContainer();
        // Only the data block may be missing; a null response or document throws here.
        Data printableData = in.getDocument().getData();
        if(printableData!= null){
            List<Fiscprop> printableProps = printableData.getAllFiscprops();
            // Lines keep the order in which getAllFiscprops returns the properties.
            for(Fiscprop prop: printableProps){
                container.addElement(new ReceiptLine.Builder().setContent(prop.getPrintable()).build());
            }
            return container;
        }
        return container;
    }

}
