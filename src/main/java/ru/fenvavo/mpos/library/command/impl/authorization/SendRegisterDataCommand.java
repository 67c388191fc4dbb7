/*
 * Collects the login, password and card reader identity fields from the shared ProcessDataHolder
 * into a RegisterDto and passes it, with the caller's handler, to
 * ServiceDispatcher.sendRegisterData. canBeExecuted guards this by requiring a
 * SendLoginAndPasswordCallbackHandler and checking that the needed holder fields are set.
 */
package ru.fenvavo.mpos.library.command.impl.authorization;

import ru.fenvavo.mpos.library.command.Command;
import ru.fenvavo.mpos.library.external.CallbackHandler;
import ru.fenvavo.mpos.library.external.authorization.SendLoginAndPasswordCallbackHandler;
import ru.fenvavo.mpos.library.internal.ProcessDataHolder;
import ru.fenvavo.mpos.service.ServiceDispatcher;
import ru.fenvavo.mpos.service.authorization.dto.RegisterDto;
import ru.fenvavo.mpos.service.handling.SendLoginAndPasswordHandler;

public class SendRegisterDataCommand implements Command<SendLoginAndPasswordHandler> {

    private final ServiceDispatcher serviceDispatcher;
    private final ProcessDataHolder processDataHolder;

    public SendRegisterDataCommand(final ServiceDispatcher serviceDispatcher, final ProcessDataHolder processDataHolder) {
        this.serviceDispatcher = serviceDispatcher;
        this.processDataHolder = processDataHolder;
    }

    @Override
    public void execute(SendLoginAndPasswordHandler serviceCallBackHandler) {
        // Firmware information is copied as is and may be null, because canBeExecuted does not
        // check it. Either of the two serial numbers may also be null here.
        final RegisterDto registerDto = new RegisterDto(processDataHolder.getLogin(), processDataHolder.getPassword(),
                processDataHolder.getCardReaderCode(), processDataHolder.getCardReaderPin(),
                processDataHolder.getCardReaderSerialNumber(), processDataHolder.getCardReaderKeySerialNumber(),
                processDataHolder.getCardReaderFirmwareInformation());
        serviceDispatcher.sendRegisterData(registerDto, serviceCallBackHandler);
    }

    @Override
    public boolean isRequired() {
        return true;
    }

    @Override
    public boolean canBeExecuted(CallbackHandler callbackHandler) {
        // Login, password, reader code and reader PIN must all be non-null, but only one of the
        // reader serial number and the key serial number is needed. For example, a null serial
        // number with a set key serial number still passes.
        return callbackHandler instanceof SendLoginAndPasswordCallbackHandler &&
                processDataHolder.getLogin() != null &&
                processDataHolder.getPassword() != null &&
                processDataHolder.getCardReaderCode() != null &&
                processDataHolder.getCardReaderPin() != null &&
                (processDataHolder.getCardReaderSerialNumber() != null || processDataHolder.getCardReaderKeySerialNumber() != null);
    }
}
