/*
 * Register-request flow completing with a fixed SendRegisterRequestExternalResult; it adds no
 * callbacks of its own.
 */
package ru.fenvavo.mpos.library.external.configuration;

import ru.fenvavo.mpos.library.external.CallbackHandler;
import ru.fenvavo.mpos.service.result.SendRegisterRequestExternalResult;

public interface SendRegisterRequestCallbackHandler extends CallbackHandler<SendRegisterRequestExternalResult> {
}
