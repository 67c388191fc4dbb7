/*
 * Sends the first activation step. execute builds an ActivationDto from only the activation type
 * and destination in the shared ProcessDataHolder, then passes it with the handler to
 * ServiceDispatcher.sendActivationFirstStepData. canBeExecuted requires an
 * ActivationCallbackHandler and those two values non-null, which makes this the activation command
 * with the fewest data prerequisites.
 */
package ru.fenvavo.mpos.library.command.impl.authorization;

import ru.fenvavo.mpos.library.command.Command;
import ru.fenvavo.mpos.library.external.CallbackHandler;
import ru.fenvavo.mpos.library.external.authorization.ActivationCallbackHandler;
import ru.fenvavo.mpos.library.internal.ProcessDataHolder;
import ru.fenvavo.mpos.service.ServiceDispatcher;
import ru.fenvavo.mpos.service.authorization.dto.ActivationDto;
import ru.fenvavo.mpos.service.handling.ActivationFirstStepHandler;

public class SendActivationFirstStepDataCommand implements Command<ActivationFirstStepHandler> {

    private final ServiceDispatcher serviceDispatcher;

    private final ProcessDataHolder processDataHolder;

    public SendActivationFirstStepDataCommand(ServiceDispatcher serviceDispatcher,
            ProcessDataHolder processDataHolder) {
        this.processDataHolder = processDataHolder;
        this.serviceDispatcher = serviceDispatcher;
    }

    @Override
    public void execute(ActivationFirstStepHandler handler) {
        // Only the two fields checked in canBeExecuted are sent, so any activation code or
        // password already in the holder is ignored at this step.
        ActivationDto activationData = new ActivationDto(
                processDataHolder.getActivationType(),
                processDataHolder.getDestination()
        );

        serviceDispatcher.sendActivationFirstStepData(activationData, handler);
    }

    @Override
    public boolean isRequired() {
        return true;
    }

    @Override
    public boolean canBeExecuted(CallbackHandler callbackHandler) {
        return callbackHandler instanceof ActivationCallbackHandler
                && processDataHolder.getActivationType() != null
                && processDataHolder.getDestination() != null;
    }
}
