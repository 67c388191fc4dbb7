/*
 * Sends one RawCommand to the reader and reports an empty success once its response is accepted.
 */
package com.example.dmitry.roamlib.interfaces.readerroam.operation;

import android.content.Context;

import com.example.dmitry.roamlib.external.enums.Command;
import com.example.dmitry.roamlib.manager.handler.internal.StatusTransactionHandler;
import com.example.dmitry.roamlib.manager.handler.output.StatusRoamTransactionHandler;

public class WriteTpkRoamOperation extends RoamOperation {

    public WriteTpkRoamOperation(StatusRoamTransactionHandler statusRoamTransactionHandler, StatusTransactionHandler statusTransactionHandler) {
        super(statusTransactionHandler);
        this.statusRoamTransactionHandler = statusRoamTransactionHandler;
        // A single command, so the stack is empty after the first accepted response.
        transStack.push(Command.RawCommand);
    }

    @Override
    public void controlTransactionController(Context context) {
        super.controlTransactionController(context);
        // If the RawCommand response is an error whose code is not in the skip list, the base
        // class has already reported it and nothing is popped.
        if (nextAction) {
            switch (cmd) {
                case RawCommand:
                    step = "RawCommand";
                    statusRoamTransactionHandler.success("");
                    statusTransactionHandler.editStatusTransaction();
                    break;
            }
            popStack();
        }
    }
}
