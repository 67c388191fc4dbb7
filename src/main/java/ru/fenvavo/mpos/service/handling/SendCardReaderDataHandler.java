/*
 * Callback after card reader data is sent, receiving a BaseResult.
 */
package ru.fenvavo.mpos.service.handling;

import ru.fenvavo.mpos.service.handling.result.BaseResult;

public interface SendCardReaderDataHandler extends Handler<BaseResult> {
}
