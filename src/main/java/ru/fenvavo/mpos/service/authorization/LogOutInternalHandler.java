/*
 * Handler typed to receive the output data of a log-out.
 */
package ru.fenvavo.mpos.service.authorization;

import ru.fenvavo.mpos.service.commons.handler.InternalHandler;

public interface LogOutInternalHandler extends InternalHandler<LogOutOutputData> {
}
