/*
 * Runs the same single RawCommand flow as WriteTpkRoamOperation and adds no behaviour of its own;
 * only the class type differs.
 */
package com.example.dmitry.roamlib.interfaces.readerroam.operation;

import com.example.dmitry.roamlib.manager.handler.internal.StatusTransactionHandler;
import com.example.dmitry.roamlib.manager.handler.output.StatusRoamTransactionHandler;

public class WriteTmkRoamOperation extends WriteTpkRoamOperation {

    public WriteTmkRoamOperation(StatusRoamTransactionHandler statusRoamTransactionHandler, StatusTransactionHandler statusTransactionHandler) {
        super(statusRoamTransactionHandler, statusTransactionHandler);
    }
}
