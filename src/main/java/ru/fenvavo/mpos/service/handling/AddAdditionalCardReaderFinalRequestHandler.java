/*
 * Receives the final result of adding a card reader, as BaseResult.
 */
package ru.fenvavo.mpos.service.handling;

import ru.fenvavo.mpos.service.handling.result.BaseResult;

public interface AddAdditionalCardReaderFinalRequestHandler extends Handler<BaseResult> {
}
