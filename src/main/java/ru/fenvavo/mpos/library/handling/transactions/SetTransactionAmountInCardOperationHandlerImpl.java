package ru.fenvavo.mpos.library.handling.transactions;

import ru.fenvavo.mpos.service.ServiceDispatcher;
import ru.fenvavo.mpos.service.handling.GetCardReaderForTransactionHandler;
import ru.fenvavo.mpos.service.handling.SelectCardReaderHandler;
import ru.fenvavo.mpos.service.handling.SetTransactionAmountHandler;
import ru.fenvavo.mpos.service.handling.result.SetTransactionAmountResult;

/**
 * With the amount set, a card operation goes on with the choice of the card reader. The reader
 * selection step runs with this handler too, so it is a SelectCardReaderHandler as well.
 */
public class SetTransactionAmountInCardOperationHandlerImpl implements SetTransactionAmountHandler,
        SelectCardReaderHandler<SetTransactionAmountResult> {

    private final ServiceDispatcher serviceDispatcher;
    private final GetCardReaderForTransactionHandler getCardReaderForTransactionHandler;

    public SetTransactionAmountInCardOperationHandlerImpl(ServiceDispatcher serviceDispatcher,
                                                          GetCardReaderForTransactionHandler getCardReaderForTransactionHandler) {
        this.serviceDispatcher = serviceDispatcher;
        this.getCardReaderForTransactionHandler = getCardReaderForTransactionHandler;
    }

    @Override
    public void handle(SetTransactionAmountResult result) {
        serviceDispatcher.getCardReaderForTransaction(getCardReaderForTransactionHandler);
    }
}
