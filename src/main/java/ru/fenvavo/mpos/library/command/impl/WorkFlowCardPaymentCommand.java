/*
 * Starts a card payment. execute first marks the shared ProcessDataHolder as a PAYMENT transaction
 * with CARD money interaction. It then hands the handler to
 * ServiceDispatcher.makeWorkFlowCardPayment. The command reports itself as required, and
 * canBeExecuted accepts only a card-payment callback handler, so it is meant to be checked before
 * execute.
 */
package ru.fenvavo.mpos.library.command.impl;

import ru.fenvavo.mpos.library.command.Command;
import ru.fenvavo.mpos.library.external.CallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.CardPaymentCallbackHandler;
import ru.fenvavo.mpos.library.internal.ProcessDataHolder;
import ru.fenvavo.mpos.service.ServiceDispatcher;
import ru.fenvavo.mpos.service.handling.PaymentHandler;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.TransactionTypeConv;
import ru.fenvavo.mpos.service.transactions.data.TransactionMoneyInteractionType;

public class WorkFlowCardPaymentCommand implements Command<PaymentHandler> {

    private final ServiceDispatcher serviceDispatcher;

    private final ProcessDataHolder processDataHolder;

    public WorkFlowCardPaymentCommand(ServiceDispatcher serviceDispatcher,
            ProcessDataHolder processDataHolder) {
        this.processDataHolder = processDataHolder;
        this.serviceDispatcher = serviceDispatcher;
    }

    @Override
    public void execute(PaymentHandler handler) {
        // Both holder fields are set before the dispatcher call, so the holder already describes a
        // card payment when the workflow starts.
        processDataHolder.setTransactionType(TransactionTypeConv.PAYMENT);
        processDataHolder.setTransactionMoneyInteractionType(TransactionMoneyInteractionType.CARD);
        serviceDispatcher.makeWorkFlowCardPayment(handler);
    }

    @Override
    public boolean isRequired() {
        return true;
    }

    @Override
    public boolean canBeExecuted(CallbackHandler callbackHandler) {
        return callbackHandler instanceof CardPaymentCallbackHandler;
    }
}
