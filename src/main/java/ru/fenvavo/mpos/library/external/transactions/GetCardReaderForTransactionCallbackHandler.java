package ru.fenvavo.mpos.library.external.transactions;

import java.util.List;

import ru.fenvavo.mpos.library.external.SelectDeviceToConnectFromListCallbackHandler;
import ru.fenvavo.mpos.service.data.dynamic.objects.Reader;
import ru.fenvavo.mpos.service.result.Result;

/**
 * Choice of the card reader and the device an operation runs on.
 */
public interface GetCardReaderForTransactionCallbackHandler<T extends Result> extends SelectDeviceToConnectFromListCallbackHandler<T> {

    void notAuthorized();

    /**
     * Several reader types are registered; the answer goes to setCardReaderToUse.
     */
    void onDeviceToUseSelectionRequested(List<Reader> readers);

    void onConnectingProcessStarted(String device);

    void onNoBoundedDevicesFound();

    void onCardReaderForTransactionGettingCompleted();

    void onDisconnectedEventReceivedOrCanNotEstablishConnection(boolean reconnectAvailable, String description);
}
