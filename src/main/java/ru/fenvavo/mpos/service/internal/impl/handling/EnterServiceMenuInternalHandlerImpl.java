package ru.fenvavo.mpos.service.internal.impl.handling;

import ru.fenvavo.mpos.service.handling.transactions.EnterServiceMenuFlowHandler;
import ru.fenvavo.mpos.service.transactions.handling.EnterServiceMenuInternalHandler;

/**
 * Ends the service menu session for the caller once the card reader has left it.
 */
public class EnterServiceMenuInternalHandlerImpl implements EnterServiceMenuInternalHandler {

    private final EnterServiceMenuFlowHandler flowHandler;

    public EnterServiceMenuInternalHandlerImpl(EnterServiceMenuFlowHandler flowHandler) {
        this.flowHandler = flowHandler;
    }

    @Override
    public void onWorkWithServiceMenuCompleted() {
        flowHandler.onTransactionCompleted();
    }
}
