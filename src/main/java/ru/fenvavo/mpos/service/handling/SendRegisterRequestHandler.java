/*
 * Callback for the register request, receiving a SendRegisterRequestResult.
 */
package ru.fenvavo.mpos.service.handling;

import ru.fenvavo.mpos.service.handling.result.SendRegisterRequestResult;

public interface SendRegisterRequestHandler extends Handler<SendRegisterRequestResult> {
}
