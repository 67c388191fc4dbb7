package ru.fenvavo.mpos.service.commons.handler;

import ru.fenvavo.mpos.service.commons.data.SendCardReaderDataOutputData;
import ru.fenvavo.mpos.service.network.response.BaseResponse;

/**
 * Receives the server's answer to card reader data sent on registration or when adding a reader.
 */
public interface SendCardReaderDataInternalHandler<T extends BaseResponse> extends InternalHandler<SendCardReaderDataOutputData<T>> {
}
