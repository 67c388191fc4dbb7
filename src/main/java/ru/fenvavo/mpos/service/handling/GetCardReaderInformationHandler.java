/*
 * Callback receiving card reader information as a GetCardReaderInformationResult.
 */
package ru.fenvavo.mpos.service.handling;

import ru.fenvavo.mpos.service.handling.result.GetCardReaderInformationResult;

public interface GetCardReaderInformationHandler extends Handler<GetCardReaderInformationResult> {
}
