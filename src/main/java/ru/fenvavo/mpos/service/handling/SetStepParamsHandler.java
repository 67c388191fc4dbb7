/*
 * Callback receiving a SetStepParamsResult once the step parameters are set.
 */
package ru.fenvavo.mpos.service.handling;

import ru.fenvavo.mpos.service.handling.result.SetStepParamsResult;

public interface SetStepParamsHandler extends Handler<SetStepParamsResult> {
}
