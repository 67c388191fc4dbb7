/*
 * Adapts a callback handler from this library to the roam library's StatusRoamTransactionHandler.
 * forward wraps the given handler in an anonymous handler: success data passes through unchanged,
 * and on error the roam error code and command are mapped through their converters before the
 * wrapped handler is called.
 */
package ru.fenvavo.cardreaderlib.manager.handlers.roam.conversion;

import com.example.dmitry.roamlib.external.enums.Command;
import com.example.dmitry.roamlib.external.enums.ErrorCode;
import com.example.dmitry.roamlib.manager.handler.output.StatusRoamTransactionHandler;

import ru.fenvavo.cardreaderlib.Converter;
import ru.fenvavo.cardreaderlib.external.conversion.CommandConverter;
import ru.fenvavo.cardreaderlib.external.conversion.ErrorCodeConverter;
import ru.fenvavo.cardreaderlib.manager.handlers.roam.RoamStatusRoamCallbackHandler;

public class RoamStatusRoamCallbackHandlerConverter implements Converter<RoamStatusRoamCallbackHandler, StatusRoamTransactionHandler> {
    @Override
    public StatusRoamTransactionHandler forward(final RoamStatusRoamCallbackHandler roamStatusRoamCallbackHandler) {
        // Each call returns a new wrapper that keeps a reference to the given handler, so the
        // wrapper only delegates and holds no state of its own.
        return new StatusRoamTransactionHandler() {

            @Override
            public void success(Object data) {
                roamStatusRoamCallbackHandler.success(data);
            }

            @Override
            public void error(ErrorCode errorCode, Object data, Command command) {
                // New ErrorCodeConverter and CommandConverter instances are made on each error to
                // map the roam library's enums into the types the wrapped handler takes; data is
                // passed on as is.
                roamStatusRoamCallbackHandler.error(new ErrorCodeConverter().forward(errorCode), data, new CommandConverter().forward(command));
            }
        };
    }

    @Override
    public RoamStatusRoamCallbackHandler backward(StatusRoamTransactionHandler statusRoamTransactionHandler) {
        return null;
    }
}
