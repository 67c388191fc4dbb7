/*
 * Abstract base for commands that send card reader data. It shares a ServiceDispatcher and a
 * ProcessDataHolder with subclasses through protected fields and fixes isRequired to true, so
 * concrete subclasses must supply execute and canBeExecuted.
 */
package ru.fenvavo.mpos.library.command.impl;

import ru.fenvavo.mpos.library.command.Command;
import ru.fenvavo.mpos.library.internal.ProcessDataHolder;
import ru.fenvavo.mpos.service.ServiceDispatcher;
import ru.fenvavo.mpos.service.handling.SendCardReaderDataHandler;

public abstract class SendCardReaderCodeAndPinCommand implements Command<SendCardReaderDataHandler> {

    protected final ServiceDispatcher serviceDispatcher;
    protected final ProcessDataHolder processDataHolder;

    public SendCardReaderCodeAndPinCommand(ServiceDispatcher serviceDispatcher, ProcessDataHolder processDataHolder) {
        this.serviceDispatcher = serviceDispatcher;
        this.processDataHolder = processDataHolder;
    }

    @Override
    public boolean isRequired() {
        return true;
    }
}
