/*
 * Asks ServiceDispatcher to request terminal keys of the type fixed at construction. It identifies
 * the terminal by the card reader serial number from ProcessDataHolder and by the reader type from
 * the CurrentReaderHolder singleton. Both values are read when execute runs, and neither is
 * checked for null here. canBeExecuted accepts any LoadTerminalKeysCallbackHandler, the same
 * handler type the other two key-loading commands accept.
 */
package ru.fenvavo.mpos.library.command.impl.configuration.loadTerminalKeys;

import ru.fenvavo.mpos.library.command.Command;
import ru.fenvavo.mpos.library.external.CallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.LoadTerminalKeysCallbackHandler;
import ru.fenvavo.mpos.library.internal.ProcessDataHolder;
import ru.fenvavo.mpos.service.ServiceDispatcher;
import ru.fenvavo.mpos.service.data.CurrentReaderHolder;
import ru.fenvavo.mpos.service.handling.configuration.SendLoadTerminalKeysRequestHandler;
import ru.fenvavo.mpos.service.hardware.network.external.TerminalKeyType;

public class SendLoadTerminalKeysRequestCommand implements Command<SendLoadTerminalKeysRequestHandler> {

    private final ProcessDataHolder processDataHolder;
    private final ServiceDispatcher serviceDispatcher;
    private final TerminalKeyType terminalKeyType;

    public SendLoadTerminalKeysRequestCommand(final ServiceDispatcher serviceDispatcher,
                                              final ProcessDataHolder processDataHolder,
                                              final TerminalKeyType terminalKeyType)
    {
        this.processDataHolder = processDataHolder;
        this.serviceDispatcher = serviceDispatcher;
        this.terminalKeyType = terminalKeyType;
    }

    @Override
    public void execute(SendLoadTerminalKeysRequestHandler serviceCallBackHandler) {
        String terminalSerial = processDataHolder.getCardReaderSerialNumber();
        // The reader type comes from process-wide singleton state rather than from the injected
        // holder, so it reflects whatever reader is current at execution time.
        String readerType = CurrentReaderHolder.getInstance().getCardReaderType();
        serviceDispatcher.sendLoadTerminalKeysRequest(terminalKeyType, terminalSerial, readerType, serviceCallBackHandler);
    }

    @Override
    public boolean isRequired() { return true; }

    @Override
    public boolean canBeExecuted(final CallbackHandler callbackHandler) {
        return callbackHandler instanceof LoadTerminalKeysCallbackHandler;
    }
}
