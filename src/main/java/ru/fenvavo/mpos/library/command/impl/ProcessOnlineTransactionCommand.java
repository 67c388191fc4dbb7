/*
 * Hands a card transaction over to online processing through ServiceDispatcher, using the
 * skip-complete setting stored in ProcessDataHolder. Eligibility needs two things: the callback
 * handler must be a CardTransactionFlowCallbackHandler, and the holder's wait-for-online marker
 * must be set. The execute method resets that marker.
 */
package ru.fenvavo.mpos.library.command.impl;

import ru.fenvavo.mpos.library.command.Command;
import ru.fenvavo.mpos.library.external.CallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.CardTransactionFlowCallbackHandler;
import ru.fenvavo.mpos.library.internal.ProcessDataHolder;
import ru.fenvavo.mpos.service.ServiceDispatcher;
import ru.fenvavo.mpos.service.handling.Handler;

public class ProcessOnlineTransactionCommand implements Command {

    private final ServiceDispatcher serviceDispatcher;
    private final ProcessDataHolder processDataHolder;

    public ProcessOnlineTransactionCommand(ServiceDispatcher serviceDispatcher,
                                           ProcessDataHolder processDataHolder) {
        this.serviceDispatcher = serviceDispatcher;
        this.processDataHolder = processDataHolder;
    }


    @Override
    public void execute(Handler executionHandler) {
        // The marker is reset to null before processing is dispatched, so from then on the holder
        // no longer shows an online send as pending.
        this.processDataHolder.setWaitForSendTransactionOnline(null);
        this.serviceDispatcher.processOnlineTransaction(processDataHolder.getSkipCompleteTransaction());
    }

    @Override
    public boolean isRequired() {
        return false;
    }

    @Override
    public boolean canBeExecuted(CallbackHandler callbackHandler) {
        return callbackHandler instanceof CardTransactionFlowCallbackHandler &&
                this.processDataHolder.getWaitForSendTransactionOnline();
    }
}
