/*
 * Owns one client session: it keeps the command queue, process data, invoker and service
 * dispatcher, and builds the feature managers on top of them. create constructs the object and
 * then runs init, which sets up logging and the dispatcher and only then builds the managers, each
 * of which receives this instance and the shared collaborators. Commands go through the shared
 * queue and run via the invoker. cancel resets the per-operation state but keeps the managers;
 * shutdown calls cancel, stops the dispatcher and drops most references, and expireSession clears
 * authorization before cancelling.
 */
package ru.fenvavo.mpos.library;

import ch.qos.logback.classic.Logger;

import org.slf4j.LoggerFactory;

import ru.fenvavo.mpos.library.command.CommandExtended;
import ru.fenvavo.mpos.library.command.Invoker;
import ru.fenvavo.mpos.library.external.CallbackHandler;
import ru.fenvavo.mpos.library.internal.CommandQueue;
import ru.fenvavo.mpos.library.internal.Macro;
import ru.fenvavo.mpos.library.internal.ProcessDataHolder;
import ru.fenvavo.mpos.library.internal.SessionExpiringHandlerImpl;
import ru.fenvavo.mpos.service.ServiceDispatcher;
import ru.fenvavo.mpos.service.data.OperationIdHolder;
import ru.fenvavo.mpos.service.handling.Handler;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.CardReaderConv;

public class M4BankMposClientInterfaceImpl implements M4BankMposClientInterface {

    private AuthorizationManager authorizationManager;

    private ConfigurationManager configurationManager;

    private TransactionManager transactionManager;

    private CardReaderConfigurationManager cardReaderConfigurationManager;

    private ExternalApplicationManager externalApplicationManager;

    private FiscalCoreManager fiscalCoreManager;

    /**
     * Handler that tryToExecuteNext passes to the invoker; cancel resets it to null.
     */
    private Handler currentHandler;

    private CallbackHandler callbackHandler;

    /**
     * Queue shared with every manager built in init; revertStep, skipCommand and removeCurrentStep
     * act on it directly.
     */
    private CommandQueue commandQueue;

    private ProcessDataHolder processDataHolder;

    private Invoker invoker;

    private ServiceDispatcher serviceDispatcher;


    M4BankMposClientInterfaceImpl(CommandQueue commandQueue, ProcessDataHolder processDataHolder,
                                  Invoker invoker, ServiceDispatcher serviceDispatcher) {
        this.commandQueue = commandQueue;
        this.processDataHolder = processDataHolder;
        this.invoker = invoker;
        this.serviceDispatcher = serviceDispatcher;
    }

    /**
     * Called once from create; until it runs, every manager getter returns null.
     */
    private M4BankMposClientInterfaceImpl init(M4BankMposParameters parameters) {
        // A null appender is allowed and simply leaves the logging configuration unchanged.
        if (parameters.getAppender() != null) {
            // The cast assumes logback is the SLF4J binding, because addAppender exists only on
            // the logback Logger; it attaches to the package-level logger, so all loggers under
            // that name inherit the appender.
            Logger log = (Logger)LoggerFactory.getLogger("ru.fenvavo.mpos.library");
            log.addAppender(parameters.getAppender());
        }
        // The dispatcher is set up before any manager is created, and the session-expiry handler
        // is given this instance so that it can act on this client.
        serviceDispatcher.init(parameters.getContext(), parameters.getServerUrl(), parameters.getFormat(),
                parameters.getIso3Language(), new SessionExpiringHandlerImpl(parameters.getSessionExpiringCallbackHandler(), this),
                parameters.getAppName(), parameters.getSslSocketFactory(), parameters.getTrustManager(),
                parameters.getServerChoose(), parameters.getConfigurationSettings());
        authorizationManager = new AuthorizationManagerImpl(this, invoker, serviceDispatcher, commandQueue, processDataHolder);
        configurationManager = new ConfigurationManagerImpl(this, invoker, serviceDispatcher, commandQueue, processDataHolder);
        // Transaction calls go through a proxy that also holds this client and the dispatcher, not
        // straight to TransactionManagerImpl.
        transactionManager =
                new TransactionAuthManagerProxy(
                        new TransactionManagerImpl(this, invoker, serviceDispatcher, commandQueue, processDataHolder),
                        this, serviceDispatcher);
        cardReaderConfigurationManager =
                new CardReaderConfigurationManagerImpl(this, invoker, serviceDispatcher, commandQueue, processDataHolder);
        externalApplicationManager = new ExternalApplicationManagerImpl(serviceDispatcher);
        fiscalCoreManager = new FiscalCoreManagerImpl();
        return this;
    }

    void setCurrentHandler(Handler currentHandler) {
        this.currentHandler = currentHandler;
    }

    Handler getCurrentHandler() {
        return this.currentHandler;
    }

    Invoker getInvoker() {
        return this.invoker;
    }

    ServiceDispatcher getServiceDispatcher() {
        return this.serviceDispatcher;
    }

    void setCallbackHandler(CallbackHandler callbackHandler) {
        this.callbackHandler = callbackHandler;
    }

    CallbackHandler getCallbackHandler() {
        return this.callbackHandler;
    }

    @Override
    public AuthorizationManager getAuthorizationManager() {
        return this.authorizationManager;
    }

    @Override
    public ConfigurationManager getConfigurationManager() {
        return  this.configurationManager;
    }

    @Override
    public TransactionManager getTransactionManager() {
        return this.transactionManager;
    }

    @Override
    public CardReaderConfigurationManager getCardReaderConfigurationManager() {
        return this.cardReaderConfigurationManager;
    }

    @Override
    public ExternalApplicationManager getExternalApplicationManager() {
        return this.externalApplicationManager;
    }

    @Override
    public FiscalCoreManager getFiscalCoreManager() {
        return this.fiscalCoreManager;
    }

    @Override
    public void revertStep() {
        commandQueue.returnCommandsToExecutionQueue(1);
    }

    @Override
    public void tryToExecuteNext() {
        // If the queue has no next command, this fails at getCommand; the handler is
        // currentHandler, which is null after cancel.
        invoker.execute(commandQueue.getNextCommand().getCommand(), currentHandler);
    }

    @Override
    public void executeNext() {
        // Unlike tryToExecuteNext, this runs the command with the handler queued alongside it.
        CommandExtended commandExtended = commandQueue.getNextCommand();
        invoker.execute(commandExtended.getCommand(), commandExtended.getHandler());
    }

    /**
     * Synchronized with shutdown and expireSession, which both call it, so the reset runs as one
     * step.
     */
    @Override
    public synchronized void cancel() {
        CardReaderConv deviceToUse = processDataHolder.getDeviceToUse();
        // Disconnects without callbacks, so cancelling the device produces no device events for
        // the discarded operation.
        if (deviceToUse != null && deviceToUse.isConnected()) {
            deviceToUse.disconnectWithOutCallBacks();
        }
        // Clears the process-wide operation id singleton, which affects every user of
        // OperationIdHolder and not just this instance.
        OperationIdHolder.getInstance().clear();
        processDataHolder.clearAllData();
        commandQueue.clear();
        setCallbackHandler(null);
        setCurrentHandler(null);
    }

    @Override
    public synchronized void shutdown() {
        // cancel runs first because it still needs commandQueue and processDataHolder, which are
        // non-null at this point; the fields nulled below make their getters return null
        // afterwards.
        cancel();
        serviceDispatcher.shutdown();
        authorizationManager = null;
        configurationManager = null;
        transactionManager = null;
        fiscalCoreManager = null;
        invoker = null;
        commandQueue = null;
        serviceDispatcher = null;
        M4BankMposClient.cleanUp();
    }

    @Override
    public CommandQueue getCommandQueue() {
        return commandQueue;
    }

    @Override
    public ProcessDataHolder getProcessDataHolder() {
        return this.processDataHolder;
    }

    @Override
    public void skipCommand() {
        commandQueue.skipCommand();
    }

    @Override
    public void removeCurrentStep() {
        commandQueue.removeCurrentCommand();
    }

    @Override
    public synchronized void expireSession() {
        // Authorization is dropped in the dispatcher before the local state is reset by cancel.
        serviceDispatcher.clearAuthorization();
        cancel();
    }

    static M4BankMposClientInterface create(M4BankMposParameters parameters) {
        // Macro is the CommandQueue implementation, and each client gets its own fresh process
        // data, invoker and dispatcher.
        M4BankMposClientInterfaceImpl m4BankMposClientInterface = new M4BankMposClientInterfaceImpl(new Macro(),
                new ProcessDataHolder(), new Invoker(), new ServiceDispatcher());
        m4BankMposClientInterface.init(parameters);
        return m4BankMposClientInterface;
    }
}
