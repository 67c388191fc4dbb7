/* Stand-in for the Shtrih-M fiscal printer library wrapper (vendor library, not served). */
package test.librarywrapper.data;

import java.util.List;

import test.librarywrapper.enums.PrinterOperationType;

/** A check to print: its operation, goods, means of payment and the card type for card payments. */
public class ShtrihPrinterInputData {

    private final PrinterOperationType printerOperationType;
    private final List<GoodsData> goodsData;
    private final boolean cash;
    private final String cardType;
    private final ReceiptInformation receiptInformation;

    public ShtrihPrinterInputData(PrinterOperationType printerOperationType, List<GoodsData> goodsData, boolean cash,
                                  String cardType, ReceiptInformation receiptInformation) {
        this.printerOperationType = printerOperationType;
        this.goodsData = goodsData;
        this.cash = cash;
        this.cardType = cardType;
        this.receiptInformation = receiptInformation;
    }

    public PrinterOperationType getPrinterOperationType() {
        return printerOperationType;
    }

    public List<GoodsData> getGoodsData() {
        return goodsData;
    }

    public boolean isCash() {
        return cash;
    }

    public String getCardType() {
        return cardType;
    }
}
