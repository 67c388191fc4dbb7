/*
 * Reports the server's confirmation of a printed receipt back to a PrintReceiptTransactionHandler.
 * Whatever the result type, onResult forwards the description and result code with
 * SERVER_COMPLETE_PRINTING as the listener result and nulls in the three printer-detail slots.
 */
package ru.fenvavo.mpos.service.internal.impl.handling;

import ru.fenvavo.mpos.service.commons.handler.SessionInternalHandler;
import ru.fenvavo.mpos.service.handling.result.PrinterReceiptResult;
import ru.fenvavo.mpos.service.handling.transactions.PrintReceiptTransactionHandler;
import ru.fenvavo.mpos.service.hardware.network.internal.PrintingCheckOutputData;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.PrinterReceiptListenerResult;

public class PrintingCheckConfirmInternalHandlerImpl
        extends BaseInternalHandler<PrintReceiptTransactionHandler>
        implements SessionInternalHandler<PrintingCheckOutputData> {

    /**
     * Typed reference to the same handler given to the base constructor.
     */
    private final PrintReceiptTransactionHandler handler;

    public PrintingCheckConfirmInternalHandlerImpl(final PrintReceiptTransactionHandler handler) {
        super(handler);
        this.handler = handler;
    }

    @Override
    public void onResult(final PrintingCheckOutputData data) {
        // No result type check, so failed confirmations are also reported as
        // SERVER_COMPLETE_PRINTING. Consumers must read the result type to tell them apart.
        handler.handle(new PrinterReceiptResult(data.getResultType(),
                data.getDescription(),
                data.getResultCode(),
                null,
                null,
                null,
                PrinterReceiptListenerResult.SERVER_COMPLETE_PRINTING));
    }
}
