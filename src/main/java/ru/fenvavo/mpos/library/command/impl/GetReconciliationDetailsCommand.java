/*
 * Fetches the details of one reconciliation identified by operational day number, transaction
 * number and mobile terminal id. All three are read from the shared ProcessDataHolder and packed
 * into a GetReconciliationDetailsDto for ServiceDispatcher.getReconciliationDetails. canBeExecuted
 * admits the command only when all three are present.
 */
package ru.fenvavo.mpos.library.command.impl;

import ru.fenvavo.mpos.library.command.Command;
import ru.fenvavo.mpos.library.external.CallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.GetReconciliationDetailsCallbackHandler;
import ru.fenvavo.mpos.library.internal.ProcessDataHolder;
import ru.fenvavo.mpos.service.ServiceDispatcher;
import ru.fenvavo.mpos.service.handling.GetReconciliationDetailsHandler;
import ru.fenvavo.mpos.service.transactions.dto.GetReconciliationDetailsDto;

public class GetReconciliationDetailsCommand implements Command<GetReconciliationDetailsHandler> {

    private final ServiceDispatcher serviceDispatcher;

    private final ProcessDataHolder processDataHolder;

    public GetReconciliationDetailsCommand(ServiceDispatcher serviceDispatcher, ProcessDataHolder processDataHolder) {
        this.serviceDispatcher = serviceDispatcher;
        this.processDataHolder = processDataHolder;
    }

    @Override
    public void execute(GetReconciliationDetailsHandler handler) {

        // The three holder values are read again here rather than kept from canBeExecuted, so any
        // change to the holder between the check and execute reaches the request.
        serviceDispatcher.getReconciliationDetails(
                new GetReconciliationDetailsDto(
                        processDataHolder.getOperationalDayNumber(),
                        processDataHolder.getTransactionNumber(),
                        processDataHolder.getMobileTerminalId()),
                handler);
    }

    @Override
    public boolean isRequired() {
        return false;
    }

    @Override
    public boolean canBeExecuted(CallbackHandler callbackHandler) {
        // Each identifier is checked for null. If any one is missing, canBeExecuted returns false
        // even for a matching handler.
        return callbackHandler instanceof GetReconciliationDetailsCallbackHandler &&
                processDataHolder.getOperationalDayNumber() != null &&
                processDataHolder.getTransactionNumber() != null &&
                processDataHolder.getMobileTerminalId() != null;
    }
}
