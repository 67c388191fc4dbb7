/*
 * Handles one complete response from the terminal, such as a master call.
 */
package ru.fenvavo.util.d200lib.internal;

public interface ResponseRouter {

    void handle(byte[] response);
}
