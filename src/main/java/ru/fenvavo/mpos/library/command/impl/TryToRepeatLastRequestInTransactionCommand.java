/*
 * Retries the last request of the current transaction, reconnecting first when a card
 * transaction's external reader has lost its connection. In the reconnect case the handler goes to
 * the dispatcher, while the plain retry takes no handler. The command is optional and is offered
 * only to a printing callback handler.
 */
package ru.fenvavo.mpos.library.command.impl;

import ru.fenvavo.mpos.library.command.Command;
import ru.fenvavo.mpos.library.external.CallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.PrintingCallbackHandler;
import ru.fenvavo.mpos.library.handling.transactions.TryToRepeatExecuteLastRequestInTransactionHandlerImpl;
import ru.fenvavo.mpos.library.internal.ProcessDataHolder;
import ru.fenvavo.mpos.service.ServiceDispatcher;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.CardReaderConv;
import ru.fenvavo.mpos.service.transactions.data.TransactionMoneyInteractionType;

public class TryToRepeatLastRequestInTransactionCommand
        implements Command<TryToRepeatExecuteLastRequestInTransactionHandlerImpl> {

    private final ServiceDispatcher serviceDispatcher;
    private final ProcessDataHolder processDataHolder;

    public TryToRepeatLastRequestInTransactionCommand(ServiceDispatcher serviceDispatcher,
                                                      ProcessDataHolder processDataHolder) {
        this.serviceDispatcher = serviceDispatcher;
        this.processDataHolder = processDataHolder;
    }

    @Override
    public void execute(TryToRepeatExecuteLastRequestInTransactionHandlerImpl handler) {
        // Reconnect is chosen only when all three conditions hold: CARD interaction, a reader type
        // that is not host, and a disconnected device. A card payment on a host reader goes
        // straight to the retry. The checks short-circuit, so for non-card payments the reader and
        // device are never read.
        if (processDataHolder.getTransactionMoneyInteractionType() == TransactionMoneyInteractionType.CARD
                && !processDataHolder.getCardReaderToUse().getCardReaderType().isHost()
                && !processDataHolder.getDeviceToUse().isConnected()) {
            CardReaderConv cardReader = processDataHolder.getDeviceToUse();
            String deviceName = processDataHolder.getSelectedCardReader();
            serviceDispatcher.tryToReconnectForRepeatLastRequestInTransaction(handler,
                    cardReader, deviceName);
        } else {
            serviceDispatcher.tryToRepeatExecuteLastRequestInTransaction();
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
