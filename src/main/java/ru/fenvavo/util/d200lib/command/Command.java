/*
 * Single action that Invoker runs after marking itself as executing.
 */
package ru.fenvavo.util.d200lib.command;

public interface Command {

    void execute();
}
