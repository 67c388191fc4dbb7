/*
 * Callback for the key loading request: it receives a SendLoadTerminalRequestKeysResult, plus
 * onRepeat attempt numbers for each retry.
 */
package ru.fenvavo.mpos.service.handling.configuration;

import ru.fenvavo.mpos.service.handling.RepeatHandler;
import ru.fenvavo.mpos.service.handling.result.SendLoadTerminalRequestKeysResult;

public interface SendLoadTerminalKeysRequestHandler extends RepeatHandler<SendLoadTerminalRequestKeysResult> {
}
