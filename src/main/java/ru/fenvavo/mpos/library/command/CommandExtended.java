/*
 * Pairs a Command with a Handler: the constructor stores both references unchecked, so null is
 * accepted, and the class offers only getters, no setters.
 */
package ru.fenvavo.mpos.library.command;

import ru.fenvavo.mpos.service.handling.Handler;

/**
 * Command paired with the handler it is executed with
 */
public class CommandExtended {

    private Command command;
    private Handler handler;

    public CommandExtended(Command command, Handler handler) {
        this.command = command;
        this.handler = handler;
    }

    public Command getCommand() {
        return command;
    }

    public Handler getHandler() {
        return handler;
    }
}
