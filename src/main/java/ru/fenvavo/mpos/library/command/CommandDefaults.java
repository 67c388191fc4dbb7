package ru.fenvavo.mpos.library.command;

/**
 * Is the reference implementation of default methods of the interface Command
 */
public abstract class CommandDefaults {
    /**
     * checks - is that same command, comparing the classes of both commands
     *
     * @param command         command to compare with
     * @param commandProbable command being checked
     * @return is that same command
     */
    public static boolean isSameCommand(Command command, Command commandProbable) {
        // Compares class names only, so two instances of one class count as the same command
        // whatever their state.
        return commandProbable.getClass().toString().equals(command.getClass().toString());
    }

}
