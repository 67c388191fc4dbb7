/*
 * Marks the current process as a firmware update and reports success to the handler immediately,
 * with no service call. The command is required and is offered only to an update-firmware callback
 * handler.
 */
package ru.fenvavo.mpos.library.command.impl;

import ru.fenvavo.mpos.library.command.Command;
import ru.fenvavo.mpos.library.external.CallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.UpdateFirmwareCallbackHandler;
import ru.fenvavo.mpos.library.internal.ProcessDataHolder;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.handling.UpdateFirmwareHandler;
import ru.fenvavo.mpos.service.handling.result.UpdateFirmwareOperationResult;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.TransactionTypeConv;

public class UpdateFirmwareCommand implements Command<UpdateFirmwareHandler> {

    private final ProcessDataHolder processDataHolder;

    public UpdateFirmwareCommand(ProcessDataHolder processDataHolder) {
        this.processDataHolder = processDataHolder;
    }

    @Override
    public void execute(UpdateFirmwareHandler handler) {
        // The type is stored before handle is called, so code run from the handler already finds
        // UPDATE_FIRMWARE in the process data.
        processDataHolder.setTransactionType(TransactionTypeConv.UPDATE_FIRMWARE);
        handler.handle(new UpdateFirmwareOperationResult(ResultType.SUCCESSFUL, null));
    }

    @Override
    public boolean isRequired() {
        return true;
    }

    @Override
    public boolean canBeExecuted(CallbackHandler callbackHandler) {
        return callbackHandler instanceof UpdateFirmwareCallbackHandler;
    }
}
