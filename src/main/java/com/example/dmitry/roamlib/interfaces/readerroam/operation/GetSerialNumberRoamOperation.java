/*
 * Reads the device serial number through a single ReadCapabilities command that the constructor
 * pushes. After the base controller runs and nextAction is set, the serial number taken from that
 * response is reported as success, the status is updated, and nextAction is cleared. The stack is
 * popped after the switch for every command.
 */
package com.example.dmitry.roamlib.interfaces.readerroam.operation;

import android.content.Context;

import com.example.dmitry.roamlib.external.enums.Command;
import com.example.dmitry.roamlib.manager.handler.internal.StatusTransactionHandler;
import com.example.dmitry.roamlib.manager.handler.output.StatusRoamTransactionHandler;
import com.roam.roamreaderunifiedapi.constants.Parameter;

public class GetSerialNumberRoamOperation extends RoamOperation {

    public GetSerialNumberRoamOperation(StatusRoamTransactionHandler statusRoamTransactionHandler,
                               StatusTransactionHandler statusTransactionHandler) {
        super(statusTransactionHandler);
        this.statusRoamTransactionHandler = statusRoamTransactionHandler;
        transStack.push(Command.ReadCapabilities);
    }

    @Override
    public void controlTransactionController(Context context) {
        super.controlTransactionController(context);
        if (nextAction) {

            switch (cmd) {
                case ReadCapabilities:
                    step = "ReadCapabilities";
                    // The serial number is passed on as a plain Object, without a cast, so
                    // whatever type the response holds (or null) reaches success unchanged.
                    Object serialValue = data.get(Parameter.InterfaceDeviceSerialNumber);
                    statusRoamTransactionHandler.success(serialValue);
                    statusTransactionHandler.editStatusTransaction();
                    nextAction = false;
                    break;
                default:
                    break;
            }
            // The pop runs for the default case as well, so any other command is simply dropped.
            popStack();
        }

    }

}
