package ru.fenvavo.mpos.library;

import ru.fenvavo.mpos.library.internal.CommandQueue;
import ru.fenvavo.mpos.library.internal.ProcessDataHolder;

/**
 * Internal counterpart of the facade. Besides the managers, it exposes the command queue, the
 * process data and step control (executeNext, skipCommand, revertStep) for driving multi-step
 * flows.
 */
public interface M4BankMposClientInterface {

    /**
     * Данный метод вызывается для того, чтобы обработать следующий шаг после отправки команды на сервер.
     */
    void executeNext();

    AuthorizationManager getAuthorizationManager();

    /**
     * Если данный метод вызван до вызова метода {@code executeNext()} следующая команда при вызове метода {@code executeNext()}
     * не будет отправлена на сервер.
     */
    void skipCommand();

    void shutdown();

    void cancel();

    void tryToExecuteNext();

    ConfigurationManager getConfigurationManager();

    CommandQueue getCommandQueue();

    void removeCurrentStep();

    /**
     * Делает заново последнюю пройденную команду.
     * То есть возвращает очередь команд к тому состоянию, когда была произведена последняя отправка команды на сервер
     */
    void revertStep();

    void expireSession();

    ProcessDataHolder getProcessDataHolder();

    TransactionManager getTransactionManager();

    CardReaderConfigurationManager getCardReaderConfigurationManager();

    FiscalCoreManager getFiscalCoreManager();

    ExternalApplicationManager getExternalApplicationManager();
}
