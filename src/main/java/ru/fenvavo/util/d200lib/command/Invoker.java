package ru.fenvavo.util.d200lib.command;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Runs one command at a time: the mark is set when a command is sent and cleared when its answer
 * arrives or the connection ends.
 */
public class Invoker {

    private final AtomicBoolean executing = new AtomicBoolean(false);

    public void execute(Command command) {
        executing.set(true);
        command.execute();
    }

    public void executionCompleted() {
        executing.set(false);
    }

    public boolean isExecuting() {
        return executing.get();
    }
}
