/*
 * Callback receiving a work flow step's parameters as a GetStepParamsResult.
 */
package ru.fenvavo.mpos.service.handling;

import ru.fenvavo.mpos.service.handling.result.GetStepParamsResult;

public interface GetStepParamsHandler extends Handler<GetStepParamsResult> {
}
