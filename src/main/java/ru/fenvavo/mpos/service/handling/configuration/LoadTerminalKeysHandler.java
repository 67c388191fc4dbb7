/*
 * Terminal key loading callback: handle gets a LoadTerminalKeysResult, and onRepeat gets retry
 * attempt numbers.
 */
package ru.fenvavo.mpos.service.handling.configuration;

import ru.fenvavo.mpos.service.handling.RepeatHandler;
import ru.fenvavo.mpos.service.handling.result.LoadTerminalKeysResult;

public interface LoadTerminalKeysHandler extends RepeatHandler<LoadTerminalKeysResult> {
}
