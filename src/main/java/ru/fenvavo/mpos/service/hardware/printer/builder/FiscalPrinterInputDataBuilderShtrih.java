/*
 * Wraps the print inputs in a single ShtrihPrinterInputData constructor call, passing operation
 * type, goods list, cash flag, card type and receipt information through in that order with no
 * null checks or conversion.
 */
package ru.fenvavo.mpos.service.hardware.printer.builder;

import java.util.List;

import test.librarywrapper.data.GoodsData;
import test.librarywrapper.data.ReceiptInformation;
import test.librarywrapper.data.ShtrihPrinterInputData;
import test.librarywrapper.enums.PrinterOperationType;

public class FiscalPrinterInputDataBuilderShtrih {

    public static ShtrihPrinterInputData build(PrinterOperationType printerOperationType,
                                               List<GoodsData> listGoodsData,
                                               boolean cash,
                                               String cardType,
                                               ReceiptInformation informationCheckData) {
        return new ShtrihPrinterInputData(printerOperationType, listGoodsData, cash, cardType,
                informationCheckData);
    }

}
