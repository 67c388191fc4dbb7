/*
 * Handler typed to receive the first activation step's output data.
 */
package ru.fenvavo.mpos.service.authorization;

import ru.fenvavo.mpos.service.commons.handler.InternalHandler;

public interface ActivationFirstStepInternalHandler extends InternalHandler<ActivationFirstStepOutputData> {
}
