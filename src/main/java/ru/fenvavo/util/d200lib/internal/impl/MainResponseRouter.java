/*
 * Implements the router contract with a handler that ignores every response.
 */
package ru.fenvavo.util.d200lib.internal.impl;

import ru.fenvavo.util.d200lib.internal.ResponseRouter;

public class MainResponseRouter implements ResponseRouter {

    @Override
    public void handle(byte[] response) {
    }
}
