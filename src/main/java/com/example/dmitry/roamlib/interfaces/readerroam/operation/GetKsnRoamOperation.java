/*
 * Retrieves the device key serial number with a single RetrieveKSN command that the constructor
 * pushes. After the base controller runs and nextAction is set, the KSN from the response is
 * passed to the success handler. The transaction status is then updated and nextAction is cleared,
 * and the stack is popped after the switch for any command.
 */
package com.example.dmitry.roamlib.interfaces.readerroam.operation;

import android.content.Context;

import com.example.dmitry.roamlib.external.enums.Command;
import com.example.dmitry.roamlib.manager.handler.internal.StatusTransactionHandler;
import com.example.dmitry.roamlib.manager.handler.output.StatusRoamTransactionHandler;
import com.roam.roamreaderunifiedapi.constants.Parameter;

/**
 * Operation The get device Key serial number
 */
public class GetKsnRoamOperation extends RoamOperation {

    public GetKsnRoamOperation(StatusRoamTransactionHandler statusRoamTransactionHandler,
                               StatusTransactionHandler statusTransactionHandler) {
        super(statusTransactionHandler);
        this.statusRoamTransactionHandler = statusRoamTransactionHandler;
        transStack.push(Command.RetrieveKSN);
    }

    @Override
    public void controlTransactionController(Context context) {
        super.controlTransactionController(context);
        if (nextAction) {

            switch (cmd) {
                case RetrieveKSN:
                    step = "RetrieveKSN";
                    // The cast requires the KSN value to be a String; any other type throws
                    // ClassCastException. A missing value passes through to success as null.
                    String localKsn = (String) data.get(Parameter.KSN);
                    statusRoamTransactionHandler.success(localKsn);
                    statusTransactionHandler.editStatusTransaction();
                    nextAction = false;
                    break;
                default:
                    // Other commands only record the step and are popped without being reported.
                    step = "default";
                    break;
            }
            popStack();
        }

    }

}
