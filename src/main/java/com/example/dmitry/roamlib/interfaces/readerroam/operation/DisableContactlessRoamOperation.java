/*
 * Runs a single-command operation that disables the reader's contactless mode. The constructor
 * puts DisableContactless on the stack. After the base controller runs and nextAction is set, a
 * DisableContactless response is reported as success, the transaction status is updated, and
 * nextAction is cleared. Any other command is ignored but still popped.
 */
package com.example.dmitry.roamlib.interfaces.readerroam.operation;

import android.content.Context;

import com.example.dmitry.roamlib.external.enums.Command;
import com.example.dmitry.roamlib.manager.handler.internal.StatusTransactionHandler;
import com.example.dmitry.roamlib.manager.handler.output.StatusRoamTransactionHandler;

/**
 * Operation The disable the contactless interface mode of the device
 */
public class DisableContactlessRoamOperation extends RoamOperation {

    /**
     * DisableContactless transaction
     *
     * @param statusRoamTransactionHandler
     * @param statusTransactionHandler
     */
    public DisableContactlessRoamOperation(StatusRoamTransactionHandler statusRoamTransactionHandler,
                                           StatusTransactionHandler statusTransactionHandler) {
        super(statusTransactionHandler);
        this.statusRoamTransactionHandler = statusRoamTransactionHandler;
        // This is the only command on the stack, so it is the one that is popped.
        transStack.push(Command.DisableContactless);

    }

    @Override
    public void controlTransactionController(Context context) {
        super.controlTransactionController(context);
        if (nextAction) {
            switch (cmd) {
                case DisableContactless:
                    step = "DisableContactless";
                    // The success value is the fixed string "true"; nothing from the reader
                    // response is read.
                    statusRoamTransactionHandler.success("true");
                    statusTransactionHandler.editStatusTransaction();
                    nextAction = false;
                    break;
                default:
                    break;
            }
            // The pop comes after the switch and runs for every command, including the default
            // case.
            popStack();
        }
    }
}
