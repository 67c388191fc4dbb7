/*
 * Reply to setStepParams that carries only the session-reply fields.
 */
package ru.fenvavo.mpos.service.workflow.network;

import ru.fenvavo.mpos.service.network.response.BaseSessionResponse;

public class SetStepParamsResponse extends BaseSessionResponse {
}
