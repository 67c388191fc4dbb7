/*
 * Callback taking an ActivationFirstStepResult, which carries the code lifetime in seconds.
 */
package ru.fenvavo.mpos.service.handling;

import ru.fenvavo.mpos.service.handling.result.ActivationFirstStepResult;

public interface ActivationFirstStepHandler extends Handler<ActivationFirstStepResult> {
}
