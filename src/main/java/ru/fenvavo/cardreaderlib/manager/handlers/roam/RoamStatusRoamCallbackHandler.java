package ru.fenvavo.cardreaderlib.manager.handlers.roam;

import ru.fenvavo.cardreaderlib.external.Command;
import ru.fenvavo.cardreaderlib.external.ErrorCode;

/**
 * Outcome of one Roam reader operation, in this library's types.
 */
public interface RoamStatusRoamCallbackHandler {

    void success(Object object);

    void error(ErrorCode errorCode, Object object, Command command);
}
