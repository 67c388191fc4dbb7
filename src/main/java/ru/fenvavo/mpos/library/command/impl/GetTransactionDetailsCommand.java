/*
 * Fetches the details of one transaction. execute reads operational day number, transaction number
 * and mobile terminal id from the shared ProcessDataHolder, wraps them in a
 * GetTransactionDetailsDto and passes it with the handler to
 * ServiceDispatcher.getTransactionDetails. GetReconciliationDetailsCommand reads the same three
 * holder values, so setting them for one request also sets them for the other.
 */
package ru.fenvavo.mpos.library.command.impl;

import ru.fenvavo.mpos.library.command.Command;
import ru.fenvavo.mpos.library.external.CallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.GetTransactionDetailsCallbackHandler;
import ru.fenvavo.mpos.library.internal.ProcessDataHolder;
import ru.fenvavo.mpos.service.ServiceDispatcher;
import ru.fenvavo.mpos.service.handling.GetTransactionDetailsHandler;
import ru.fenvavo.mpos.service.transactions.dto.GetTransactionDetailsDto;

public class GetTransactionDetailsCommand implements Command<GetTransactionDetailsHandler> {

    private final ServiceDispatcher serviceDispatcher;

    private final ProcessDataHolder processDataHolder;

    public GetTransactionDetailsCommand(ServiceDispatcher serviceDispatcher, ProcessDataHolder processDataHolder) {
        this.serviceDispatcher = serviceDispatcher;
        this.processDataHolder = processDataHolder;
    }

    @Override
    public void execute(GetTransactionDetailsHandler handler) {
        serviceDispatcher.getTransactionDetails(new GetTransactionDetailsDto(
                        processDataHolder.getOperationalDayNumber(),
                        processDataHolder.getTransactionNumber(),
                        processDataHolder.getMobileTerminalId()
                ),
                handler);
    }

    @Override
    public boolean isRequired() {
        return false;
    }

    @Override
    public boolean canBeExecuted(CallbackHandler callbackHandler) {
        // Returns true only for a GetTransactionDetailsCallbackHandler when all three identifiers
        // are non-null. For example, a holder with a transaction number but no terminal id yields
        // false.
        return callbackHandler instanceof GetTransactionDetailsCallbackHandler &&
                processDataHolder.getOperationalDayNumber() != null &&
                processDataHolder.getTransactionNumber() != null &&
                processDataHolder.getMobileTerminalId() != null;
    }
}
