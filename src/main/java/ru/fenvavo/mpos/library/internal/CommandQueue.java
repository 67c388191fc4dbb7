package ru.fenvavo.mpos.library.internal;

import ru.fenvavo.mpos.library.command.CommandExtended;

/**
 * Steps of the running operation, taken one at a time.
 */
public interface CommandQueue {

    /**
     * Takes the next step, or null when none is left.
     */
    CommandExtended getNextCommand();

    /**
     * Starts a new operation with these steps.
     */
    void addCommands(CommandExtended... commands);

    /**
     * Puts the steps before the remaining ones, so they run next.
     */
    void addCommandInCurrentPosition(CommandExtended... commands);

    int length();

    /**
     * Gives back the last count steps taken, so they are taken again.
     */
    void returnCommandsToExecutionQueue(int count);

    CommandExtended getLastExecutedCommand();

    /**
     * The step getNextCommand would take, or null when none is left.
     */
    CommandExtended getCurrentCommand();

    void skipCommand();

    void clear();

    void removeCurrentCommand();

    /**
     * Removes every queued step of the same command class.
     */
    boolean removeCommand(CommandExtended command);
}
