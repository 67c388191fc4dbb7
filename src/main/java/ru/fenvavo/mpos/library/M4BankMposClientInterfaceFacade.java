/*
 * The public entry point that M4BankMposClient returns: controls for the current step of a command
 * flow, plus accessors for the separate managers that group each area of operations.
 */
package ru.fenvavo.mpos.library;

public interface M4BankMposClientInterfaceFacade {

    void revertLastStep();

    void shutdown();

    /**
     * Пытается заново подключиться и выполнить последнюю команду.
     */
    void tryToReconnectAndRepeatLast();

    void cancel();

    AuthorizationManager getAuthorizationManager();

    CardReaderConfigurationManager getCardReaderManager();

    TransactionManager getTransactionManager();

    ExternalApplicationManager getExternalApplicationManager();

    ConfigurationManager getConfigurationManager();

    FiscalCoreManager getFiscalCoreManager();
}
