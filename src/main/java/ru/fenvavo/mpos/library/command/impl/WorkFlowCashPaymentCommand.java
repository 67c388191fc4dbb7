/*
 * Starts a cash payment. execute marks the shared ProcessDataHolder as a PAYMENT transaction with
 * CASH money interaction, then hands the handler to ServiceDispatcher.makeWorkFlowCashPayment. The
 * command reports itself as required, and canBeExecuted accepts only a cash-payment callback
 * handler, so it is meant to be checked before execute.
 */
package ru.fenvavo.mpos.library.command.impl;

import ru.fenvavo.mpos.library.command.Command;
import ru.fenvavo.mpos.library.external.CallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.CashPaymentCallbackHandler;
import ru.fenvavo.mpos.library.internal.ProcessDataHolder;
import ru.fenvavo.mpos.service.ServiceDispatcher;
import ru.fenvavo.mpos.service.handling.PaymentHandler;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.TransactionTypeConv;
import ru.fenvavo.mpos.service.transactions.data.TransactionMoneyInteractionType;

public class WorkFlowCashPaymentCommand implements Command<PaymentHandler> {

    private final ServiceDispatcher serviceDispatcher;

    private final ProcessDataHolder processDataHolder;

    public WorkFlowCashPaymentCommand(ServiceDispatcher serviceDispatcher,
            ProcessDataHolder processDataHolder) {
        this.processDataHolder = processDataHolder;
        this.serviceDispatcher = serviceDispatcher;
    }

    @Override
    public void execute(PaymentHandler handler) {
        // The holder is updated before dispatching, so the cash workflow starts with the holder
        // already describing a cash payment rather than whatever the previous command left there.
        processDataHolder.setTransactionType(TransactionTypeConv.PAYMENT);
        processDataHolder.setTransactionMoneyInteractionType(TransactionMoneyInteractionType.CASH);
        serviceDispatcher.makeWorkFlowCashPayment(handler);
    }

    @Override
    public boolean isRequired() {
        return true;
    }

    @Override
    public boolean canBeExecuted(CallbackHandler callbackHandler) {
        return callbackHandler instanceof CashPaymentCallbackHandler;
    }
}
