/*
 * Loads public keys into the reader. ClearPublicKeys runs first, then SubmitPublicKey is answered
 * once per key while currPublicKeyIndex counts the responses. Errors on single keys are collected
 * by ManagerPublicKey instead of stopping the operation. The collected result is reported as
 * success after the last key.
 */
package com.example.dmitry.roamlib.interfaces.readerroam.operation;

import android.content.Context;

import com.example.dmitry.roamlib.external.enums.Command;
import com.example.dmitry.roamlib.log.error.ManagerPublicKey;
import com.example.dmitry.roamlib.manager.handler.internal.StatusTransactionHandler;
import com.example.dmitry.roamlib.manager.handler.output.StatusRoamTransactionHandler;
import com.roam.roamreaderunifiedapi.constants.ResponseCode;
import com.roam.roamreaderunifiedapi.data.PublicKey;

import java.util.List;

public class WritePublicKeysRoamOperation extends RoamOperation {
    /**
     * Index of the next key, exposed through getCurrPublicKeyIndex.
     */
    protected int currPublicKeyIndex;
    /**
     * Number of keys to submit, taken from the size argument rather than from the list.
     */
    protected int sizePublicKey;
    private ManagerPublicKey managerPublicKey;

    public WritePublicKeysRoamOperation(int size, List<PublicKey> arrPublicKeyRoam, StatusRoamTransactionHandler statusRoamTransactionHandler, StatusTransactionHandler statusTransactionHandler) {
        super(statusTransactionHandler);
        this.statusRoamTransactionHandler = statusRoamTransactionHandler;
        currPublicKeyIndex = 0;
        sizePublicKey = size;
        managerPublicKey = new ManagerPublicKey(arrPublicKeyRoam);
        transStack.push(Command.SubmitPublicKey);
        transStack.push(Command.ClearPublicKeys);
    }

    @Override
    public int getCurrPublicKeyIndex() {
        return currPublicKeyIndex;
    }

    @Override
    public void controlTransactionController(Context context) {
        super.controlTransactionController(context);
        if (nextAction) {
            switch (cmd) {
                case ClearPublicKeys:
                    step = "ClearPublicKeys";
                    popStack();
                    break;
                case SubmitPublicKey:
                    step = "SubmitPublicKey";
                    // SubmitPublicKey errors are always skipped by the base class, so they reach
                    // here and are recorded against the current key index.
                    if (responseCode == ResponseCode.Error) {
                        managerPublicKey.createError(data, currPublicKeyIndex);
                    }
                    currPublicKeyIndex++;
                    // SubmitPublicKey stays on the stack until every key has been sent
                    if (currPublicKeyIndex >= sizePublicKey) {
                        statusRoamTransactionHandler.success(managerPublicKey.getError());
                        statusTransactionHandler.editStatusTransaction();
                        popStack();
                    }
                    break;
                default:
                    step = "default";
                    break;
            }
        }
    }
}
