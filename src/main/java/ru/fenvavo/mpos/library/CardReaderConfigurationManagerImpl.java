package ru.fenvavo.mpos.library;

import java.util.List;

import ru.fenvavo.mpos.library.command.Commands;
import ru.fenvavo.mpos.library.command.Invoker;
import ru.fenvavo.mpos.library.external.SendCardReaderDataCallbackHandler;
import ru.fenvavo.mpos.library.external.cardreader.AddAdditionalCardReaderCallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.GetCardReaderForTransactionCallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.LoadTerminalKeysCallbackHandler;
import ru.fenvavo.mpos.library.handling.GetCardReaderHandlerImpl;
import ru.fenvavo.mpos.library.handling.GetCardReaderInformationHandlerImpl;
import ru.fenvavo.mpos.library.handling.SendCardReaderDataHandlerImpl;
import ru.fenvavo.mpos.library.handling.cardreader.AddAdditionalCardReaderHandlerImpl;
import ru.fenvavo.mpos.library.handling.configuration.terminal.CompleteCardReaderOperationHandlerImpl;
import ru.fenvavo.mpos.library.handling.configuration.terminal.StartLoadingTerminalKeysHandlerImpl;
import ru.fenvavo.mpos.library.handling.configuration.terminal.keys.LoadTerminalKeysHandlerImpl;
import ru.fenvavo.mpos.library.handling.configuration.terminal.keys.SendLoadTerminalKeysRequestHandlerImpl;
import ru.fenvavo.mpos.library.internal.CommandQueue;
import ru.fenvavo.mpos.library.internal.ProcessDataHolder;
import ru.fenvavo.mpos.service.ServiceDispatcher;
import ru.fenvavo.mpos.service.data.dynamic.objects.Reader;
import ru.fenvavo.mpos.service.handling.Handler;
import ru.fenvavo.mpos.service.handling.result.GetCardReaderForTransactionResult;
import ru.fenvavo.mpos.service.hardware.network.external.TerminalKeyType;

/**
 * Card reader setup flows. Each flow puts all of its steps into the shared command queue but runs
 * only the first one here. The remaining steps stay queued and are taken from the same queue
 * later.
 */
public class CardReaderConfigurationManagerImpl extends CardReaderAbstractManager implements CardReaderConfigurationManager {

    public CardReaderConfigurationManagerImpl(M4BankMposClientInterfaceImpl commandQueueHolder, Invoker invoker,
                                              ServiceDispatcher serviceDispatcher, CommandQueue commandQueue,
                                              ProcessDataHolder processDataHolder) {
        super(commandQueueHolder, invoker, serviceDispatcher, commandQueue, processDataHolder);
    }

    /**
     * <p>Добавляет дополнительное устройств<br>к идентифицированному онлайн пользователю<br>для выбранного мерчанта</p>
     *
     * @param callbackHandler вызывается когда добавлено дополнительное устройство ввода данных мобильной карты
     */
    @Override
    public void addAdditionalCardReader(AddAdditionalCardReaderCallbackHandler callbackHandler) {
        // Locks the same object as the other managers, so the authorization check and the
        // enqueueing do not interleave with another manager call.
        synchronized (m4BankMposClientInterface) {
            if (serviceDispatcher.isAuthorized()) {
                // Order: register the extra reader, send its primary data, then select it. The
                // select step's handler reports to the callback handler passed in.
                commandQueue.addCommands(
                        Commands.addAdditionalCardReaderCommand(serviceDispatcher),
                        Commands.sendPrimaryDataInAddAdditionalCardReaderCommand(serviceDispatcher, processDataHolder),
                        Commands.selectCardReaderCommand(serviceDispatcher, processDataHolder, new GetCardReaderInformationHandlerImpl(serviceDispatcher, callbackHandler, processDataHolder, m4BankMposClientInterface))
                );
                // Only the first of the three queued commands runs now, with the add-reader
                // handler. The other two are left in the queue.
                executeCommand(commandQueue.getNextCommand(), callbackHandler, new AddAdditionalCardReaderHandlerImpl(callbackHandler, processDataHolder));
            } else {
                // When not authorized, nothing is queued and only the callback is told.
                callbackHandler.notAuthorized();
            }
        }
    }

    /**
     * <p>Устанавливает значение кода подтверждения (CardReaderCode)<br>
     * кода для отправки его на устройство ввода данных мобильной карты</p>
     *
     * @param code
     * @param pin
     */
    @Override
    public void sendCardReaderCodeAndPin(final String code, String pin) {
        // Code and pin are stored before the type check, so they stay in processDataHolder even
        // when onWrongApiCalled is reported.
        processDataHolder.setCardReaderCode(code);
        processDataHolder.setCardReaderPin(pin);
        synchronized (m4BankMposClientInterface) {
            // Valid only while the current callback handler is a
            // SendCardReaderDataCallbackHandler. Otherwise no command runs.
            if (getCallbackHandler() instanceof SendCardReaderDataCallbackHandler) {
                executeCommand(commandQueue.getNextCommand(), getCallbackHandler(),
                        new SendCardReaderDataHandlerImpl(serviceDispatcher, (SendCardReaderDataCallbackHandler) getCallbackHandler(),
                                processDataHolder, m4BankMposClientInterface));
            } else {
                getCallbackHandler().onWrongApiCalled();
            }
        }
    }

    /**
     * <p>Выбирает заданное устройство, если оно не заблокировано</p>
     *
     * @param cardReader полученное от вызова метода {@code CardReaderConfigurationManager#getInformationAboutCardReaders()}
     */
    @Override
    public void selectCardReader(String cardReader) {
        // The selection is answered with the handler of the last executed command, so some command
        // must already have run.
        Handler handler = commandQueue.getLastExecutedCommand().getHandler();
        super.selectCardReader(cardReader, handler);
    }

    /**
     * <p>Запрашивает информацию о зарегистрированных на сервере устройствах
     * идентифицированного активированного пользователя</p>
     *
     * @return список объектов {@link Reader}
     * @see Reader
     */
    @Override
    public List<Reader> getInformationAboutCardReaders() {
        synchronized (m4BankMposClientInterface) {
            return serviceDispatcher.getInformationAboutCardReaders();
        }
    }

    /**
     * Queue order: start, choose device, select reader, then request and load the Tmk key, then
     * request and load the Tpk key, then complete. Each key is requested before it is loaded, and
     * Tmk comes before Tpk. The select step reports to the callback handler passed in.
     */
    @Override
    public void loadTerminalKeys(LoadTerminalKeysCallbackHandler callbackHandler) {
        synchronized (m4BankMposClientInterface) {
            commonInit();
            commandQueue.addCommands(
                    Commands.startLoadingTerminalKeysCommand(serviceDispatcher, processDataHolder),
                    Commands.setDeviceToUseCommand(serviceDispatcher, processDataHolder),
                    Commands.selectCardReaderCommand(serviceDispatcher, processDataHolder, new GetCardReaderHandlerImpl(callbackHandler, serviceDispatcher, processDataHolder, m4BankMposClientInterface)),
                    Commands.sendLoadTerminalKeysCommand(serviceDispatcher, processDataHolder, new SendLoadTerminalKeysRequestHandlerImpl(callbackHandler, serviceDispatcher, processDataHolder, m4BankMposClientInterface), TerminalKeyType.Tmk),
                    Commands.loadTerminalKeysCommand(serviceDispatcher, processDataHolder, new LoadTerminalKeysHandlerImpl(callbackHandler, m4BankMposClientInterface), TerminalKeyType.Tmk),
                    Commands.sendLoadTerminalKeysCommand(serviceDispatcher, processDataHolder, new SendLoadTerminalKeysRequestHandlerImpl(callbackHandler, serviceDispatcher, processDataHolder, m4BankMposClientInterface), TerminalKeyType.Tpk),
                    Commands.loadTerminalKeysCommand(serviceDispatcher, processDataHolder, new LoadTerminalKeysHandlerImpl(callbackHandler, m4BankMposClientInterface), TerminalKeyType.Tpk),
                    Commands.completeCardReaderOperationCommand(serviceDispatcher, processDataHolder, new CompleteCardReaderOperationHandlerImpl(callbackHandler))
            );
            // Only the start command runs here. The remaining seven stay queued.
            executeCommand(commandQueue.getNextCommand(), callbackHandler, new StartLoadingTerminalKeysHandlerImpl(callbackHandler, serviceDispatcher, processDataHolder, m4BankMposClientInterface));
        }
    }

    @Override
    public void setCardReaderToUse(Reader cardReader) {
        // Out of turn (another flow's callback handler) the handler is never run: the call answers
        // onWrongApiCalled.
        Handler<GetCardReaderForTransactionResult> handler = new GetCardReaderHandlerImpl(getCallbackHandler() instanceof GetCardReaderForTransactionCallbackHandler ? (GetCardReaderForTransactionCallbackHandler) getCallbackHandler() : null, serviceDispatcher, processDataHolder, m4BankMposClientInterface);
        super.setCardReaderToUse(cardReader, handler);
    }
}
