package ru.fenvavo.mpos.library.command;

import ru.fenvavo.mpos.service.handling.Handler;

/**
 * Runs one command step with the handler that receives its result.
 */
public class Invoker {

    @SuppressWarnings("unchecked")
    public void execute(Command command, Handler handler) {
        command.execute(handler);
    }
}
