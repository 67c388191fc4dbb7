package ru.fenvavo.mpos.library.external;

import java.util.List;

import ru.fenvavo.mpos.service.result.Result;

/**
 * Asked to pick the device to connect to; the answer goes to selectCardReader.
 */
public interface SelectDeviceToConnectFromListCallbackHandler<T extends Result> extends CallbackHandler<T> {

    void onDeviceToConnectSelectionRequested(List<String> devices);
}
