/*
 * Runs a two-step firmware install on the reader. Firmware update mode is enabled first, then the
 * update itself runs, and success is reported once the update command's response is accepted.
 */
package com.example.dmitry.roamlib.interfaces.readerroam.operation;

import android.content.Context;

import com.example.dmitry.roamlib.external.enums.Command;
import com.example.dmitry.roamlib.manager.handler.internal.StatusTransactionHandler;
import com.example.dmitry.roamlib.manager.handler.output.StatusRoamTransactionHandler;

public class InstallFirmwareRoamOperation extends RoamOperation {

    public InstallFirmwareRoamOperation(StatusRoamTransactionHandler statusRoamTransactionHandler, StatusTransactionHandler statusTransactionHandler) {
        super(statusTransactionHandler);
        this.statusRoamTransactionHandler = statusRoamTransactionHandler;
        // The stack is last-in first-out, so UpdateFirmware is pushed first and runs after
        // EnableFirmwareUpdateMode.
        transStack.push(Command.UpdateFirmware);
        transStack.push(Command.EnableFirmwareUpdateMode);
    }

    @Override
    public void controlTransactionController(Context context) {
        super.controlTransactionController(context);
        // False when the base class found an error it does not skip and has already reported it,
        // so nothing is popped.
        if (nextAction) {
            switch (cmd) {
                case EnableFirmwareUpdateMode:
                    step = "EnableFirmwareUpdateMode";
                    break;
                case UpdateFirmware:
                    step = "UpdateFirmware";
                    statusRoamTransactionHandler.success("");
                    statusTransactionHandler.editStatusTransaction();
                    break;
                default:
                    step = "default";
                    break;
            }
            popStack();
        }
    }
}
