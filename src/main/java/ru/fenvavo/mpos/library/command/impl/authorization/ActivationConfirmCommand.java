/*
 * Confirms an activation. execute bundles the activation values stored in the shared
 * ProcessDataHolder into an ActivationDto and sends it with the handler to
 * ServiceDispatcher.confirmActivation. canBeExecuted demands an ActivationCallbackHandler plus a
 * non-null activation type, destination and password, so earlier steps must have filled those in
 * before this command can run.
 */
package ru.fenvavo.mpos.library.command.impl.authorization;

import ru.fenvavo.mpos.library.command.Command;
import ru.fenvavo.mpos.library.external.CallbackHandler;
import ru.fenvavo.mpos.library.external.authorization.ActivationCallbackHandler;
import ru.fenvavo.mpos.library.internal.ProcessDataHolder;
import ru.fenvavo.mpos.service.ServiceDispatcher;
import ru.fenvavo.mpos.service.authorization.dto.ActivationDto;
import ru.fenvavo.mpos.service.handling.ActivationConfirmHandler;

public class ActivationConfirmCommand implements Command<ActivationConfirmHandler> {

    private final ServiceDispatcher serviceDispatcher;

    private final ProcessDataHolder processDataHolder;

    public ActivationConfirmCommand(ServiceDispatcher serviceDispatcher,
            ProcessDataHolder processDataHolder) {
        this.processDataHolder = processDataHolder;
        this.serviceDispatcher = serviceDispatcher;
    }

    @Override
    public void execute(ActivationConfirmHandler handler) {
        // Five holder values go into the DTO in this order: activation type, destination,
        // activation code, password and push token. Only type, destination and password are
        // checked in canBeExecuted, so the activation code and push token may still be null here.
        ActivationDto activationData = new ActivationDto(
                processDataHolder.getActivationType(),
                processDataHolder.getDestination(),
                processDataHolder.getActivationCode(),
                processDataHolder.getPassword(),
                processDataHolder.getPushToken()
        );
        serviceDispatcher.confirmActivation(activationData, handler);
    }

    @Override
    public boolean isRequired() {
        return true;
    }

    @Override
    public boolean canBeExecuted(CallbackHandler callbackHandler) {
        return callbackHandler instanceof ActivationCallbackHandler
                && processDataHolder.getActivationType() != null
                && processDataHolder.getDestination() != null
                && processDataHolder.getPassword() != null;
    }
}
