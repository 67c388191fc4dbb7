package ru.fenvavo.mpos.library;

import ru.fenvavo.mpos.library.command.CommandExtended;
import ru.fenvavo.mpos.library.command.Invoker;
import ru.fenvavo.mpos.library.command.impl.ReconciliationDuringTransactionCommand;
import ru.fenvavo.mpos.library.external.CallbackHandler;
import ru.fenvavo.mpos.library.internal.CommandQueue;
import ru.fenvavo.mpos.library.internal.ProcessDataHolder;
import ru.fenvavo.mpos.service.ServiceDispatcher;
import ru.fenvavo.mpos.service.data.OperationIdHolder;
import ru.fenvavo.mpos.service.data.dynamic.objects.OperationId;
import ru.fenvavo.mpos.service.handling.Handler;

/**
 * Base for managers that run queued commands through the invoker. All managers share one client
 * interface, and subclasses lock on its monitor before touching the queue or the callback handler.
 */
public abstract class AbstractManager {

    /**
     * Counts commands taken from the queue during the current attempt. If the attempt fails, that
     * many are returned to the queue. It is reset to 0 when a command runs or the attempt is
     * abandoned.
     */
    private int skippedCommandsCount = 0;

    protected final M4BankMposClientInterfaceImpl m4BankMposClientInterface;
    protected final Invoker invoker;
    protected final ServiceDispatcher serviceDispatcher;
    protected final CommandQueue commandQueue;
    protected final ProcessDataHolder processDataHolder;

    public AbstractManager(M4BankMposClientInterfaceImpl m4BankMposClientInterface,
                           Invoker invoker,
                           ServiceDispatcher serviceDispatcher,
                           CommandQueue commandQueue,
                           ProcessDataHolder processDataHolder
    ) {
        this.m4BankMposClientInterface = m4BankMposClientInterface;
        this.invoker = invoker;
        this.serviceDispatcher = serviceDispatcher;
        this.commandQueue = commandQueue;
        this.processDataHolder = processDataHolder;
    }

    /**
     * Общие действия перед началом выполнения команды
     */
    protected void commonInit() {
        // Registers a fresh operation id. Callers do this before running a command.
        OperationIdHolder.getInstance().addOperationId(new OperationId());
    }

    final void setCallbackHandler(CallbackHandler callbackHandler) {
        m4BankMposClientInterface.setCallbackHandler(callbackHandler);
    }

    final CallbackHandler getCallbackHandler() {
        return m4BankMposClientInterface.getCallbackHandler();
    }

    int getSkippedCommandsCount() {
        return skippedCommandsCount;
    }

    /**
     * Runs the command without changing the callback handler, the current handler or the skip
     * counter.
     */
    final void executeGhostCommand(CommandExtended command, Handler handler) {
        invoker.execute(command.getCommand(), handler);
    }

    final void executeCommand(CommandExtended command, CallbackHandler callbackHandler) {
        executeCommand(command, callbackHandler, command.getHandler());
    }

    /**
     * Every call counts the command it received, including a null one. Example: optional A cannot
     * run, so the next command B is tried; required B cannot run either. The count reaches 2, both
     * are returned to the queue, and the count goes back to 0.
     */
    final void executeCommand(CommandExtended command, CallbackHandler callbackHandler, Handler handler) {
        skippedCommandsCount++;
        // A null command means the queue gave nothing. Whatever was taken is returned and the
        // caller is told the API was called out of order.
        if (command == null) {
            commandQueue.returnCommandsToExecutionQueue(skippedCommandsCount);
            skippedCommandsCount = 0;
            callbackHandler.onWrongApiCalled();
            return;
        }

        if (command.getCommand().canBeExecuted(callbackHandler)) {
            setCallbackHandler(callbackHandler);
            skippedCommandsCount = 0;
            // A reconciliation during a transaction keeps the current handler, so the running
            // transaction's handler is not replaced.
            if (!(command.getCommand() instanceof ReconciliationDuringTransactionCommand)) {
                m4BankMposClientInterface.setCurrentHandler(handler);
            }
            invoker.execute(command.getCommand(), handler);
        } else {
            // Необязательную команду пропускаем и пробуем следующую в очереди
            if (!command.getCommand().isRequired()) {
                // Recursion is bounded by the queue length, because a null command from an empty
                // queue ends it.
                executeCommand(commandQueue.getNextCommand(), callbackHandler, handler);
            } else {
                commandQueue.returnCommandsToExecutionQueue(skippedCommandsCount);
                skippedCommandsCount = 0;
                callbackHandler.onWrongApiCalled();
            }
        }
    }

}
