/*
 * Blanks the reader's screen. The constructor stores a screen of spaces in the shared reader data
 * and queues one DisplayText command, whose response reports success "ok".
 */
package com.example.dmitry.roamlib.interfaces.readerroam.operation;

import android.content.Context;

import com.example.dmitry.roamlib.data.internal.InternalDataForReader;
import com.example.dmitry.roamlib.external.enums.Command;
import com.example.dmitry.roamlib.interfaces.readerroam.util.BuilderHexText;
import com.example.dmitry.roamlib.manager.handler.internal.StatusTransactionHandler;
import com.example.dmitry.roamlib.manager.handler.output.StatusRoamTransactionHandler;

public class StopRoamOperation extends RoamOperation {
    private BuilderHexText builderHexText;
    InternalDataForReader internalDataForReader;

    public StopRoamOperation(StatusTransactionHandler statusTransactionHandler, StatusRoamTransactionHandler statusRoamTransactionHandler, InternalDataForReader internalDataForReader) {
        super(statusTransactionHandler);
        this.statusRoamTransactionHandler = statusRoamTransactionHandler;
        builderHexText = new BuilderHexText();
        this.internalDataForReader = internalDataForReader;
        // Done in the constructor, so the blank screen is stored before DisplayText becomes the
        // next command.
        internalDataForReader.setTextScreen(builderHexText.createSpaceHexArray());
        transStack.push(Command.DisplayText);
    }

    @Override
    public void controlTransactionController(Context context) {
        super.controlTransactionController(context);
        // This switch runs even when the base class handled an error. A DisplayText error is
        // always skipped there, so the operation still ends in success.
        switch (cmd) {
            case DisplayText:
                step = "DisplayText";
                nextAction = false;
                statusRoamTransactionHandler.success("ok");
                break;
            default:
                step = "default";
                break;
        }
        popStack();
    }
}
