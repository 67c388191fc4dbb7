/*
 * Translates the printing type recorded in the shared ProcessDataHolder into one of four
 * report-printing calls on ServiceDispatcher, passing along the PrintReceiptTransactionHandler it
 * receives. The command is offered only when the callback handler is a PrintingCallbackHandler,
 * and isRequired returns false.
 */
package ru.fenvavo.mpos.library.command.impl;

import ru.fenvavo.mpos.library.command.Command;
import ru.fenvavo.mpos.library.external.CallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.PrintingCallbackHandler;
import ru.fenvavo.mpos.library.internal.ProcessDataHolder;
import ru.fenvavo.mpos.service.ServiceDispatcher;
import ru.fenvavo.mpos.service.handling.transactions.PrintReceiptTransactionHandler;

public class PrintingReportCommand implements Command<PrintReceiptTransactionHandler> {

    private final ServiceDispatcher serviceDispatcher;
    private final ProcessDataHolder processDataHolder;

    public PrintingReportCommand(ServiceDispatcher serviceDispatcher,
                                 ProcessDataHolder processDataHolder) {
        this.serviceDispatcher = serviceDispatcher;
        this.processDataHolder = processDataHolder;
    }

    @Override
    public void execute(PrintReceiptTransactionHandler serviceHandler) {
        // Only X_REPORT, Z_REPORT, CHECK_REPORT and SHIFT_REPORT dispatch anything, and any other
        // value falls through with no call. A null printing type throws NullPointerException,
        // because a Java switch on an enum rejects null.
        switch (processDataHolder.getPrintingType()) {
            case X_REPORT:
                serviceDispatcher.printReportX(serviceHandler);
                break;
            case Z_REPORT:
                serviceDispatcher.printReportZ(serviceHandler);
                break;
            case CHECK_REPORT:
                serviceDispatcher.printReportCheck(serviceHandler);
                break;
            case SHIFT_REPORT:
                serviceDispatcher.printReportShift(serviceHandler);
                break;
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
}
