/*
 * Passes the printer stored in ProcessDataHolder to ServiceDispatcher as the selected printer. It
 * accepts any PrintingCallbackHandler, the same test used by the report-printing command, and
 * isRequired returns false.
 */
package ru.fenvavo.mpos.library.command.impl;

import ru.fenvavo.mpos.library.command.Command;
import ru.fenvavo.mpos.library.external.CallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.PrintingCallbackHandler;
import ru.fenvavo.mpos.library.internal.ProcessDataHolder;
import ru.fenvavo.mpos.service.ServiceDispatcher;
import ru.fenvavo.mpos.service.handling.transactions.PrintReceiptTransactionHandler;

public class SelectPrinterCommand implements Command<PrintReceiptTransactionHandler> {

    private final ServiceDispatcher serviceDispatcher;
    private final ProcessDataHolder processDataHolder;

    public SelectPrinterCommand(ServiceDispatcher serviceDispatcher,
                                ProcessDataHolder processDataHolder) {
        this.serviceDispatcher = serviceDispatcher;
        this.processDataHolder = processDataHolder;
    }

    @Override
    public void execute(PrintReceiptTransactionHandler serviceHandler) {
        this.serviceDispatcher
                .setSelectedPrinter(processDataHolder.getSelectedPrinter());
    }

    @Override
    public boolean isRequired() {
        return false;
    }

    @Override
    public boolean canBeExecuted(CallbackHandler callbackHandler) {
        // Eligibility depends only on the handler type. Whether a printer has been selected is not
        // consulted, so execute passes whatever the holder contains, null included.
        return callbackHandler instanceof PrintingCallbackHandler;
    }
}
