/*
 * Prints a receipt or report. execute first totals the goods in the holder's printer input into a
 * transaction amount. It then converts that input with FiscalInputDataConverter and makes the one
 * ServiceDispatcher print call that matches the holder's printing type. A malformed goods price
 * ends the flow before any printing, and a WITH_ERROR result goes to the handler. When both
 * commands use the same holder, the stored amount is what PrintingCheckCompleteCommand reads
 * through getTransactionAmount.
 */
package ru.fenvavo.mpos.library.command.impl;

import java.util.List;

import ru.fenvavo.mpos.library.command.Command;
import ru.fenvavo.mpos.library.external.CallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.PrintingCallbackHandler;
import ru.fenvavo.mpos.library.internal.ProcessDataHolder;
import ru.fenvavo.mpos.service.ServiceDispatcher;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.data.dynamic.objects.GoodsData;
import ru.fenvavo.mpos.service.data.dynamic.objects.ProductsAndTransactionData;
import ru.fenvavo.mpos.service.handling.result.PrinterReceiptResult;
import ru.fenvavo.mpos.service.handling.transactions.PrintReceiptTransactionHandler;
import ru.fenvavo.mpos.service.hardware.printer.dto.FiscalPrinterInputData;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.PrinterInformationCheck;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.PrinterReceiptListenerResult;
import ru.fenvavo.mpos.service.transactions.conversion.hardware.FiscalInputDataConverter;
import ru.fenvavo.mpos.service.transactions.data.FiscalPrinterInputDto;

public class PrintingCheckCommand implements Command<PrintReceiptTransactionHandler> {

    private final ServiceDispatcher serviceDispatcher;

    private final ProcessDataHolder processDataHolder;

    public PrintingCheckCommand(ServiceDispatcher serviceDispatcher, ProcessDataHolder processDataHolder) {
        this.serviceDispatcher = serviceDispatcher;
        this.processDataHolder = processDataHolder;
    }

    @Override
    public void execute(PrintReceiptTransactionHandler handler) {
        FiscalPrinterInputDto fiscalPrinterInputDto = processDataHolder.getPrinterInputData();
        // The DTO is used without a check, so the holder must already hold printer input data when
        // execute runs. Its products part may be null, which setTransactionAmount tolerates.
        ProductsAndTransactionData productsAndTransactionData = fiscalPrinterInputDto.getProductsAndTransactionData();
        // Printer information is read up front, but only the REPEAT_TRANSACTION branch passes it
        // on.
        PrinterInformationCheck printerInformationCheck = processDataHolder.getPrinterInformationData();
        // The amount is computed before conversion, so a bad price returns here without converting
        // or printing. By that point the error result has already been sent to the handler.
        if (!setTransactionAmount(handler, productsAndTransactionData)) {
            return;
        }
        FiscalPrinterInputData fiscalPrinterInputData = new FiscalInputDataConverter().convert(fiscalPrinterInputDto);
        // A null printing type is handled before the switch because switching on a null enum
        // throws NullPointerException. It falls back to a slip check, the same as the default
        // branch.
        if (processDataHolder.getPrintingType() == null) {
            serviceDispatcher.printSlipCheck(handler, fiscalPrinterInputData);
        } else {
            switch (processDataHolder.getPrintingType()) {
                case FISCAL_TRANSACTION:
                    serviceDispatcher.printFiscalCheck(handler, fiscalPrinterInputData);
                    break;
                case REPEAT_TRANSACTION:
                    serviceDispatcher.printRepeatedCheck(handler, fiscalPrinterInputData, printerInformationCheck);
                    break;
                case DEPOSIT_MONEY_REPORT:
                    serviceDispatcher.printDepositMoney(handler, fiscalPrinterInputData);
                    break;
                case WITHDRAWING_MONEY_REPORT:
                    serviceDispatcher.printWithdrawingMoney(handler, fiscalPrinterInputData);
                    break;
                case RECONCILIATION_SHORT_REPORT:
                    serviceDispatcher.printReconciliationShortReport(handler, fiscalPrinterInputData);
                    break;
                case RECONCILIATION_FULL_REPORT:
                    serviceDispatcher.printReconciliationFullReport(handler, fiscalPrinterInputData);
                    break;
                // Any printing type without its own case prints a slip check, matching the null
                // case above.
                default:
                    serviceDispatcher.printSlipCheck(handler, fiscalPrinterInputData);
                    break;
            }
        }
    }

    @Override
    public boolean isRequired() {
        return false;
    }

    @Override
    public boolean canBeExecuted(CallbackHandler callbackHandler) {
        return callbackHandler instanceof PrintingCallbackHandler;
    }

    /**
     * Sums price times quantity over the goods list. The price string loses its dots, so "12.50"
     * becomes 1250, and quantity 2 gives 2500. Returns false after reporting a price that does
     * not parse.
     */
    private boolean setTransactionAmount(PrintReceiptTransactionHandler handler, ProductsAndTransactionData productsAndTransactionData) {
        // Null products data, a null goods list or an empty list all skip the sum and return true,
        // leaving any amount already in the holder unchanged.
        if (productsAndTransactionData != null) {
            List<GoodsData> arrayGoodsData = productsAndTransactionData.getGoodsList();
            if (arrayGoodsData != null && !arrayGoodsData.isEmpty()) {
                long amount = 0;
                for (GoodsData goodsData : arrayGoodsData) {
                    try {
                        // Example: amount "7.99" with quantity 3 gives 799 * 3 = 2397. A null
                        // amount, or text that Long.parseLong still rejects once dots are removed,
                        // such as "1,50", throws inside the try and is reported as an invalid
                        // amount.
                        amount += Long.parseLong(goodsData.getAmount().replace(".", "")) * goodsData.getQuantity();
                    } catch (Exception e) {
                        // Некорректная сумма товара - возвращаем результат ошибки
                        handler.handle(new PrinterReceiptResult(
                                ResultType.WITH_ERROR,
                                "Invalid amount",
                                null,
                                null,
                                null,
                                processDataHolder.getPrintingType(),
                                PrinterReceiptListenerResult.ERROR_PRINTING));
                        // Returning on the first bad item skips the store below, so the holder
                        // never receives a partial sum.
                        return false;
                    }
                }
                processDataHolder.setTransactionAmount(amount);
            }
        }
        return true;
    }
}
