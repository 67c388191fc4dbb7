/*
 * Parses the response bytes of one command type, for example the GET_INFO answer.
 */
package ru.fenvavo.util.d200lib.internal.impl.command;

public interface CommandResponseHandlingStrategy {

    void handle(byte[] data);
}
