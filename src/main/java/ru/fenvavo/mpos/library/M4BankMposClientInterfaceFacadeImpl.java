/*
 * Wraps a fully built M4BankMposClientInterface and forwards every facade call to it, renaming two
 * of them on the way: reconnect-and-repeat goes to tryToExecuteNext and revert goes to revertStep.
 * The static create method is the way to get an instance, since the constructor is
 * package-private.
 */
package ru.fenvavo.mpos.library;

public class M4BankMposClientInterfaceFacadeImpl implements M4BankMposClientInterfaceFacade {

    private final M4BankMposClientInterface m4BankMposClientInterface;

    M4BankMposClientInterfaceFacadeImpl(M4BankMposClientInterface m4bankMposClientInterface) {
        this.m4BankMposClientInterface = m4bankMposClientInterface;
    }

    @Override
    public AuthorizationManager getAuthorizationManager() {
        return m4BankMposClientInterface.getAuthorizationManager();
    }

    @Override
    public ConfigurationManager getConfigurationManager() {
        return m4BankMposClientInterface.getConfigurationManager();
    }

    @Override
    public TransactionManager getTransactionManager() {
        return m4BankMposClientInterface.getTransactionManager();
    }

    @Override
    public CardReaderConfigurationManager getCardReaderManager() {
        return m4BankMposClientInterface.getCardReaderConfigurationManager();
    }

    @Override
    public ExternalApplicationManager getExternalApplicationManager() {
        return m4BankMposClientInterface.getExternalApplicationManager();
    }

    @Override
    public FiscalCoreManager getFiscalCoreManager() {
        return m4BankMposClientInterface.getFiscalCoreManager();
    }

    @Override
    public void cancel() {
        m4BankMposClientInterface.cancel();
    }

    @Override
    public void shutdown() {
        m4BankMposClientInterface.shutdown();
    }

    /**
     * Re-runs the next queued command with the client's current handler rather than the handler
     * stored with that command, which is what distinguishes it from executeNext.
     */
    @Override
    public void tryToReconnectAndRepeatLast() {
        m4BankMposClientInterface.tryToExecuteNext();
    }

    /**
     * Steps back by exactly one command, putting it back into the execution queue so the following
     * run repeats it.
     */
    @Override
    public void revertLastStep() {
        m4BankMposClientInterface.revertStep();
    }

    /**
     * Builds and initialises the client from the parameters before wrapping it, so the returned
     * facade already has all of its managers set up.
     */
    static M4BankMposClientInterfaceFacade create(M4BankMposParameters parameters) {
        M4BankMposClientInterface m4BankMposClientInterface = M4BankMposClientInterfaceImpl.create(parameters);
        return new M4BankMposClientInterfaceFacadeImpl(m4BankMposClientInterface);
    }
}
