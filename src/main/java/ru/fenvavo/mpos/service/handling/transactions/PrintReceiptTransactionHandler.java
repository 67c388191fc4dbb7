/*
 * Handler for receipt printing. As a RepeatHandler of printer receipt results, it also receives
 * completePrinting with the final printer result.
 */
package ru.fenvavo.mpos.service.handling.transactions;

import ru.fenvavo.mpos.service.handling.RepeatHandler;
import ru.fenvavo.mpos.service.handling.result.PrinterReceiptResult;

public interface PrintReceiptTransactionHandler extends RepeatHandler<PrinterReceiptResult> {

    void completePrinting(PrinterReceiptResult printerReceiptResult);
}
