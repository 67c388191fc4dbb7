/*
 * Finishes a print job by sending ServiceDispatcher.completePrinting a PrintingCheckDto built
 * entirely from the shared ProcessDataHolder. It carries the transaction and operational day
 * numbers, the transaction amount, printer information, printing type and printer serial number.
 * When both commands use the same holder, the amount is whatever PrintingCheckCommand's
 * setTransactionAmount last stored. A failed total or a print with no goods leaves an earlier
 * value in place.
 */
package ru.fenvavo.mpos.library.command.impl;

import ru.fenvavo.mpos.library.command.Command;
import ru.fenvavo.mpos.library.external.CallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.PrintingCallbackHandler;
import ru.fenvavo.mpos.library.internal.ProcessDataHolder;
import ru.fenvavo.mpos.service.ServiceDispatcher;
import ru.fenvavo.mpos.service.handling.transactions.PrintReceiptTransactionHandler;
import ru.fenvavo.mpos.service.hardware.dto.PrintingCheckDto;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.PrinterInformationCheck;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.PrintingType;

public class PrintingCheckCompleteCommand implements Command<PrintReceiptTransactionHandler> {

    private final ServiceDispatcher serviceDispatcher;

    private final ProcessDataHolder processDataHolder;

    public PrintingCheckCompleteCommand(ServiceDispatcher serviceDispatcher, ProcessDataHolder processDataHolder) {
        this.serviceDispatcher = serviceDispatcher;
        this.processDataHolder = processDataHolder;
    }

    @Override
    public void execute(PrintReceiptTransactionHandler handler) {
        Integer transactionNumber = processDataHolder.getTransactionNumber();
        Integer transactionDayNumber = processDataHolder.getOperationalDayNumber();
        Long amount = processDataHolder.getTransactionAmount();
        PrintingType printingType = processDataHolder.getPrintingType();
        String checkPrinterSNum = processDataHolder.getPrinterSerialNumber();
        PrinterInformationCheck printerInformationCheck = processDataHolder.getPrinterInformationData();

        // The first two DTO arguments are always null. None of the holder values is checked, so
        // nulls pass straight into the DTO, and canBeExecuted looks only at the handler type.
        serviceDispatcher.completePrinting(new PrintingCheckDto(
                null,
                null,
                transactionNumber,
                transactionDayNumber,
                amount,
                printerInformationCheck,
                printingType,
                checkPrinterSNum), handler);
    }

    @Override
    public boolean isRequired() {
        return false;
    }

    @Override
    public boolean canBeExecuted(CallbackHandler callbackHandler) {
        return callbackHandler instanceof PrintingCallbackHandler;
    }
}
