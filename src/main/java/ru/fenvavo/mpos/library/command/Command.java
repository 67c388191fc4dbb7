package ru.fenvavo.mpos.library.command;

import ru.fenvavo.mpos.library.external.CallbackHandler;
import ru.fenvavo.mpos.service.commons.data.InternalResult;
import ru.fenvavo.mpos.service.handling.Handler;

/**
 *  Executes didn't finished operation (command)
 */
public interface Command<T extends Handler<? extends InternalResult>> {

    /**
     * Executes didn't finished operation (command)
     *
     * @param handler query for data for this command
     */
    void execute(T handler);

    /**
     * Checks if command is required by last started operation
     *
     * @return boolean, (true if command required)
     */
    boolean isRequired();

    /**
     * Checks if command can be executed
     * @param callbackHandler callback
     * return true if execution is possible
     */
    boolean canBeExecuted(CallbackHandler callbackHandler);

    /**
     * checks - is that same command
     *
     * @param command command to compare with
     * @return is that same command
     */
    default boolean isSameCommand(Command command) {
        return CommandDefaults.isSameCommand(command, this);
    }
}
