/*
 * Start of terminal key loading; a plain Handler, so it receives no onRepeat calls.
 */
package ru.fenvavo.mpos.service.handling.configuration;

import ru.fenvavo.mpos.service.handling.Handler;
import ru.fenvavo.mpos.service.handling.result.BaseResult;

public interface StartLoadingTerminalKeysHandler extends Handler<BaseResult> {
}
