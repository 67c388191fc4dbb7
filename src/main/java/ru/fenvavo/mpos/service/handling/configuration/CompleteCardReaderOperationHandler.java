/*
 * Completion callback for card reader operations; onRepeat reports each retry's attempt number.
 */
package ru.fenvavo.mpos.service.handling.configuration;

import ru.fenvavo.mpos.service.handling.RepeatHandler;
import ru.fenvavo.mpos.service.handling.result.BaseResult;

public interface CompleteCardReaderOperationHandler extends RepeatHandler<BaseResult> {
}
