/*
 * Callbacks that UmkaNetworkManager calls on the Android main thread, one for each successful cash
 * box request it makes.
 */
package ru.fenvavo.mpos.service.network.retrofit;

import ru.fenvavo.mpos.service.network.response.umka.Response;

public interface UmkaResponseReceiver {

    void onCashBoxStatusReceived(Response response);

    void onCycleOpened(Response response);

    void onCycleClosed(Response response);

    void onPrintReceipt(Response response);

}
