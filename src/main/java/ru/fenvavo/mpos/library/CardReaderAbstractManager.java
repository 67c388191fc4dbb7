/*
 * Base class for managers that choose a card reader. Both methods record the choice in
 * ProcessDataHolder and in the CurrentReaderHolder singleton. They then run the next queued
 * command with a handler supplied by the subclass, under the client interface lock, but only if
 * the current callback handler has an accepted type.
 */
package ru.fenvavo.mpos.library;

import ru.fenvavo.mpos.library.command.Invoker;
import ru.fenvavo.mpos.library.external.GetCardReaderInformationCallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.GetCardReaderForTransactionCallbackHandler;
import ru.fenvavo.mpos.library.internal.CommandQueue;
import ru.fenvavo.mpos.library.internal.ProcessDataHolder;
import ru.fenvavo.mpos.service.ServiceDispatcher;
import ru.fenvavo.mpos.service.data.CurrentReaderHolder;
import ru.fenvavo.mpos.service.data.dynamic.objects.Reader;
import ru.fenvavo.mpos.service.handling.Handler;

public abstract class CardReaderAbstractManager extends AbstractManager {

    public CardReaderAbstractManager(M4BankMposClientInterfaceImpl m4BankMposClientInterface,
                                     Invoker invoker,
                                     ServiceDispatcher serviceDispatcher,
                                     CommandQueue commandQueue,
                                     ProcessDataHolder processDataHolder
    ) {
        super(m4BankMposClientInterface, invoker, serviceDispatcher, commandQueue, processDataHolder);
    }

    protected void setCardReaderToUse(Reader cardReader, Handler handler) {
        commonInit();
        processDataHolder.setCardReaderToUse(cardReader);
        // The reader and its type code are recorded before the handler check, so they stay set
        // even when onWrongApiCalled is reported.
        CurrentReaderHolder.getInstance().setCardReaderType(cardReader.getCardReaderType().getCode());
        synchronized (m4BankMposClientInterface) {

            // Only a transaction flow accepts a reader object here.
            if (getCallbackHandler() instanceof GetCardReaderForTransactionCallbackHandler) {
                executeCommand(commandQueue.getNextCommand(), getCallbackHandler(), handler);
            } else {
                getCallbackHandler().onWrongApiCalled();
            }
        }
    }

    protected void selectCardReader(String cardReader, Handler handler) {
        commonInit();
        processDataHolder.setSelectedCardReader(cardReader);
        CurrentReaderHolder.getInstance().setReaderId(cardReader);
        synchronized (m4BankMposClientInterface) {

            // A transaction flow is told that connection to this reader is starting before its
            // command runs; an information flow gets no such notice.
            if (getCallbackHandler() instanceof GetCardReaderForTransactionCallbackHandler) {
                ((GetCardReaderForTransactionCallbackHandler) getCallbackHandler()).onConnectingProcessStarted(cardReader);
            }

            // Selection by name is accepted from both transaction flows and reader-information
            // flows.
            if (getCallbackHandler() instanceof GetCardReaderForTransactionCallbackHandler || getCallbackHandler() instanceof GetCardReaderInformationCallbackHandler) {
                executeCommand(commandQueue.getNextCommand(), getCallbackHandler(), handler);
            } else {
                getCallbackHandler().onWrongApiCalled();
            }
        }
    }

}
