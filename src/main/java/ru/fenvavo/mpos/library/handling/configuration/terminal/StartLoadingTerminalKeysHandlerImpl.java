/*
 * Starts terminal-key loading by asking the ServiceDispatcher for a card reader. handle ignores
 * the incoming result, builds a GetCardReaderHandlerImpl from this handler's own callback handler,
 * dispatcher, process data holder and client interface, and hands it to the dispatcher. The next
 * step therefore works against the same shared process state and the same key-loading callback
 * handler.
 */
package ru.fenvavo.mpos.library.handling.configuration.terminal;

import ru.fenvavo.mpos.library.M4BankMposClientInterface;
import ru.fenvavo.mpos.library.external.transactions.LoadTerminalKeysCallbackHandler;
import ru.fenvavo.mpos.library.handling.GetCardReaderHandlerImpl;
import ru.fenvavo.mpos.library.internal.ProcessDataHolder;
import ru.fenvavo.mpos.service.ServiceDispatcher;
import ru.fenvavo.mpos.service.handling.GetCardReaderForTransactionHandler;
import ru.fenvavo.mpos.service.handling.configuration.StartLoadingTerminalKeysHandler;
import ru.fenvavo.mpos.service.handling.result.BaseResult;

public class StartLoadingTerminalKeysHandlerImpl implements StartLoadingTerminalKeysHandler {

    private final LoadTerminalKeysCallbackHandler callbackHandler;

    private final ServiceDispatcher serviceDispatcher;

    private final ProcessDataHolder processDataHolder;

    private final M4BankMposClientInterface m4BankMposClientInterface;

    public StartLoadingTerminalKeysHandlerImpl(
            final LoadTerminalKeysCallbackHandler callbackHandler,
            final ServiceDispatcher serviceDispatcher,
            final ProcessDataHolder processDataHolder,
            final M4BankMposClientInterface m4BankMposClientInterface) {
        this.callbackHandler = callbackHandler;
        this.serviceDispatcher = serviceDispatcher;
        this.processDataHolder = processDataHolder;
        this.m4BankMposClientInterface = m4BankMposClientInterface;
    }

    /**
     * The result is not inspected, so any outcome, including a failed one, goes on to the
     * card-reader request.
     */
    @Override
    public void handle(BaseResult result) {

        final GetCardReaderForTransactionHandler handler = new GetCardReaderHandlerImpl(this.callbackHandler, this.serviceDispatcher,
                this.processDataHolder, this.m4BankMposClientInterface);
        // The dispatcher reports the card-reader lookup to the new handler rather than to this
        // one.
        this.serviceDispatcher.getCardReaderForTransaction(handler);

    }

}
