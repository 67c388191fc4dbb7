/*
 * Relays fiscal printer output to a PrintReceiptTransactionHandler and hands receipt records to
 * FiscalDataHolder for storage.
 */
package ru.fenvavo.mpos.service.internal.impl.handling;

import ru.fenvavo.mpos.service.FiscalDataHolder;
import ru.fenvavo.mpos.service.handling.result.PrinterReceiptResult;
import ru.fenvavo.mpos.service.handling.transactions.PrintReceiptTransactionHandler;
import ru.fenvavo.mpos.service.hardware.printer.FiscalPrinterInternalHandler;
import ru.fenvavo.mpos.service.hardware.printer.dto.FiscalPrinterOutputData;

public class PrintingCheckInternalHandlerImpl implements FiscalPrinterInternalHandler {

    private final PrintReceiptTransactionHandler handler;

    public PrintingCheckInternalHandlerImpl(final PrintReceiptTransactionHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onResult(final FiscalPrinterOutputData data) {
        // Unlike the server-confirmation handler, the result code slot is null here. Device list,
        // printer check information, printing type and listener result come straight from the
        // printer output.
        handler.handle(new PrinterReceiptResult(data.getResultType(),
                data.getDescription(),
                null,
                data.getDeviceList(),
                data.getPrinterInformationCheck(),
                data.getPrintingType(),
                data.getPrinterReceiptListenerResult()));

    }

    @Override
    public <T> void writeToDb(T receiptRecord) {
        FiscalDataHolder.writeToDatabase(receiptRecord);
    }
}
