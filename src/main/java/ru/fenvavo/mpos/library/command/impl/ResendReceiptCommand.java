/*
 * Re-sends the receipt of a previously selected transaction. It builds a ResendReceiptDto from
 * that transaction's operational day number, transaction number and mobile terminal id, plus the
 * user's email and phone held in ProcessDataHolder, and passes it with the handler to
 * ServiceDispatcher. canBeExecuted returns true for every callback handler, including null.
 */
package ru.fenvavo.mpos.library.command.impl;

import ru.fenvavo.mpos.library.command.Command;
import ru.fenvavo.mpos.library.external.CallbackHandler;
import ru.fenvavo.mpos.library.internal.ProcessDataHolder;
import ru.fenvavo.mpos.service.ServiceDispatcher;
import ru.fenvavo.mpos.service.handling.ResendReceiptHandler;
import ru.fenvavo.mpos.service.transactions.dto.ResendReceiptDto;

public class ResendReceiptCommand implements Command<ResendReceiptHandler> {

    private final ServiceDispatcher serviceDispatcher;
    private final ProcessDataHolder processDataHolder;

    public ResendReceiptCommand(ServiceDispatcher serviceDispatcher,
                                  ProcessDataHolder processDataHolder) {
        this.serviceDispatcher = serviceDispatcher;
        this.processDataHolder = processDataHolder;
    }

    @Override
    public void execute(ResendReceiptHandler serviceHandler) {
        // A selected transaction must be stored in the holder before execute runs; if
        // getSelectedTransaction returns null, the first getter call on it throws
        // NullPointerException.
        this.serviceDispatcher
                .resendReceipt(new ResendReceiptDto(processDataHolder.getSelectedTransaction().getOperationalDayNumber(),
                        processDataHolder.getSelectedTransaction().getTransactionNumber(),
                        processDataHolder.getSelectedTransaction().getMobileTerminalId(),
                        processDataHolder.getUserEmail(), processDataHolder.getUserPhone()), serviceHandler);
    }

    @Override
    public boolean isRequired() {
        return true;
    }

    @Override
    public boolean canBeExecuted(CallbackHandler callbackHandler) {
        return true;
    }
}
