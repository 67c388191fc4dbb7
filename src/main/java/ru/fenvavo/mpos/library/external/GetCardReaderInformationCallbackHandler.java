package ru.fenvavo.mpos.library.external;

import ru.fenvavo.mpos.service.result.Result;

/**
 * Flows that read the serial numbers of a card reader before registering it.
 */
public interface GetCardReaderInformationCallbackHandler<T extends Result> extends SelectDeviceToConnectFromListCallbackHandler<T> {
}
