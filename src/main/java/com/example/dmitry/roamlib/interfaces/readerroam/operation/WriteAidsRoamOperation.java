/*
 * Loads AID lists into the reader. ClearAIDsList runs first, then the contactless and contact
 * lists are submitted as the flags ask. Success is reported when the last command's response
 * empties the stack.
 */
package com.example.dmitry.roamlib.interfaces.readerroam.operation;

import android.content.Context;

import com.example.dmitry.roamlib.external.enums.Command;
import com.example.dmitry.roamlib.manager.handler.internal.StatusTransactionHandler;
import com.example.dmitry.roamlib.manager.handler.output.StatusRoamTransactionHandler;

public class WriteAidsRoamOperation extends RoamOperation {

    public WriteAidsRoamOperation(boolean aidFlag, boolean aidFlagContactlessAIDs, StatusRoamTransactionHandler statusRoamTransactionHandler, StatusTransactionHandler statusTransactionHandler) {
        super(statusTransactionHandler);
        this.statusRoamTransactionHandler = statusRoamTransactionHandler;
        // With both flags true, the run order is ClearAIDsList, SubmitContactlessAIDsList,
        // SubmitAIDsList. With both false nothing is pushed, and getCommand returns null.
        if (aidFlag)
            transStack.push(Command.SubmitAIDsList);
        if (aidFlagContactlessAIDs)
            transStack.push(Command.SubmitContactlessAIDsList);
        if (aidFlag || aidFlagContactlessAIDs)
            transStack.push(Command.ClearAIDsList);
    }

    @Override
    public void controlTransactionController(Context context) {
        super.controlTransactionController(context);
        if (nextAction) {
            boolean isNextAction;
            switch (cmd) {
                case ClearAIDsList:
                    step = "ClearAIDsList";
                    break;

                case SubmitAIDsList:
                    step = "SubmitAIDsList";
                    break;

                default:
                    step = "default";
                    break;
            }
            // popStack returns true only when the popped command was the last one, so success is
            // reported once per operation.
            isNextAction = popStack();
            if (isNextAction) {
                statusRoamTransactionHandler.success("");
                statusTransactionHandler.editStatusTransaction();
            }
        }
    }
}
