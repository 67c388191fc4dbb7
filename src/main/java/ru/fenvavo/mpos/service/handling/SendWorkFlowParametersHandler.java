/*
 * Callback receiving a SendWorkFlowParametersResult once the work flow parameters are sent.
 */
package ru.fenvavo.mpos.service.handling;

import ru.fenvavo.mpos.service.handling.result.SendWorkFlowParametersResult;

public interface SendWorkFlowParametersHandler extends Handler<SendWorkFlowParametersResult> {
}
