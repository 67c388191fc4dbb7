/*
 * Sends the activation code as the second activation step. execute builds an ActivationDto from
 * the activation type, destination and code held in the shared ProcessDataHolder, then passes it
 * with the handler to ServiceDispatcher.sendActivationCode. canBeExecuted requires an
 * ActivationCallbackHandler and all three values non-null, so the code must be stored before this
 * step can run.
 */
package ru.fenvavo.mpos.library.command.impl.authorization;

import ru.fenvavo.mpos.library.command.Command;
import ru.fenvavo.mpos.library.external.CallbackHandler;
import ru.fenvavo.mpos.library.external.authorization.ActivationCallbackHandler;
import ru.fenvavo.mpos.library.internal.ProcessDataHolder;
import ru.fenvavo.mpos.service.ServiceDispatcher;
import ru.fenvavo.mpos.service.authorization.dto.ActivationDto;
import ru.fenvavo.mpos.service.handling.ActivationSecondStepHandler;


public class SendActivationCodeCommand implements Command<ActivationSecondStepHandler> {

    private final ServiceDispatcher serviceDispatcher;

    private final ProcessDataHolder processDataHolder;

    public SendActivationCodeCommand(ServiceDispatcher serviceDispatcher,
            ProcessDataHolder processDataHolder) {
        this.processDataHolder = processDataHolder;
        this.serviceDispatcher = serviceDispatcher;
    }

    @Override
    public void execute(ActivationSecondStepHandler handler) {
        // The three-argument DTO carries type, destination and code in that order. Password and
        // push token are left out, unlike the five-value DTO used for confirmation.
        ActivationDto activationData =  new ActivationDto(
                processDataHolder.getActivationType(),
                processDataHolder.getDestination(),
                processDataHolder.getActivationCode()
        );
        serviceDispatcher.sendActivationCode(activationData, handler);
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
                && processDataHolder.getActivationCode() != null;
    }
}
