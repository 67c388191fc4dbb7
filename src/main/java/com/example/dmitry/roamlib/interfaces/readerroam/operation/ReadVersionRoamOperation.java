/*
 * Reads the reader's version with a single ReadVersion command and reports the converted version
 * info as the success result.
 */
package com.example.dmitry.roamlib.interfaces.readerroam.operation;

import android.content.Context;

import com.example.dmitry.roamlib.external.ReaderVersionInfo;
import com.example.dmitry.roamlib.external.conversion.ReaderVersionInfoConverter;
import com.example.dmitry.roamlib.external.enums.Command;
import com.example.dmitry.roamlib.manager.handler.internal.StatusTransactionHandler;
import com.example.dmitry.roamlib.manager.handler.output.StatusRoamTransactionHandler;
import com.roam.roamreaderunifiedapi.constants.Parameter;

public class ReadVersionRoamOperation extends RoamOperation {

    public ReadVersionRoamOperation(StatusRoamTransactionHandler statusRoamTransactionHandler, StatusTransactionHandler statusTransactionHandler) {
        super(statusTransactionHandler);
        this.statusRoamTransactionHandler = statusRoamTransactionHandler;
        transStack.push(Command.ReadVersion);
    }

    @Override
    public void controlTransactionController(Context context) {
        super.controlTransactionController(context);
        // Entered only when the base class did not stop on an error.
        if (nextAction) {
            switch (cmd) {
                case ReadVersion:
                    step = "ReadVersion";
                    // The SDK ReaderVersionInfo is taken from the response map under
                    // Parameter.ReaderVersionInfo and converted to the library's own type before
                    // it goes to the success handler.
                    ReaderVersionInfo readerVersionInfo = new ReaderVersionInfoConverter().forward (
                            (com.roam.roamreaderunifiedapi.data.ReaderVersionInfo) data.get(Parameter.ReaderVersionInfo));
                    statusRoamTransactionHandler.success(readerVersionInfo);
                    statusTransactionHandler.editStatusTransaction();
                    // Cleared after reporting, so getNextAction returns false once the version has
                    // been delivered.
                    nextAction = false;
                    break;
            }
            popStack();
        }
    }
}
