/*
 * Builds a password-change request from the old and new passwords held in the shared
 * ProcessDataHolder and hands it, with the caller's handler, to the ServiceDispatcher.
 * canBeExecuted gates the command: it accepts only a SendOldAndNewPasswordsCallbackHandler, and
 * only once both passwords on the holder are non-null, so the holder must be filled before the
 * command can run.
 */
package ru.fenvavo.mpos.library.command.impl.authorization;

import ru.fenvavo.mpos.library.command.Command;
import ru.fenvavo.mpos.library.external.CallbackHandler;
import ru.fenvavo.mpos.library.external.authorization.SendOldAndNewPasswordsCallbackHandler;
import ru.fenvavo.mpos.library.internal.ProcessDataHolder;
import ru.fenvavo.mpos.service.ServiceDispatcher;
import ru.fenvavo.mpos.service.authorization.dto.OldAndNewPasswordsDto;
import ru.fenvavo.mpos.service.handling.SendOldAndNewPasswordsHandler;

public class SendOldAndNewPasswordsCommand implements Command<SendOldAndNewPasswordsHandler> {

    private final ServiceDispatcher serviceDispatcher;
    private final ProcessDataHolder processDataHolder;

    public SendOldAndNewPasswordsCommand(final ServiceDispatcher serviceDispatcher, final ProcessDataHolder processDataHolder) {
        this.serviceDispatcher = serviceDispatcher;
        this.processDataHolder = processDataHolder;
    }

    @Override
    public void execute(SendOldAndNewPasswordsHandler serviceCallBackHandler) {
        // Both passwords are read when execute runs, not at construction, so the values sent are
        // whatever the holder holds at that moment.
        final OldAndNewPasswordsDto oldAndNewPasswordsDto = new OldAndNewPasswordsDto(processDataHolder.getOldPassword(), processDataHolder.getNewPassword());
        serviceDispatcher.sendOldAndNewPasswords(oldAndNewPasswordsDto, serviceCallBackHandler);
    }

    @Override
    public boolean isRequired() {
        return true;
    }

    @Override
    public boolean canBeExecuted(CallbackHandler callbackHandler) {
        return callbackHandler instanceof SendOldAndNewPasswordsCallbackHandler &&
                processDataHolder.getOldPassword() != null &&
                processDataHolder.getNewPassword() != null;
    }
}
