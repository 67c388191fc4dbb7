/*
 * Receives the result of confirming activation, typed as ActivationSecondStepResult.
 */
package ru.fenvavo.mpos.service.handling;

import ru.fenvavo.mpos.service.handling.result.ActivationSecondStepResult;

public interface ActivationConfirmHandler extends Handler<ActivationSecondStepResult> {
}
