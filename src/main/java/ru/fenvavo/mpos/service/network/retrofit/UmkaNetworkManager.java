/*
 * Talks to the Umka cash box over HTTP through one Retrofit service that uses the Basic-auth
 * client from NetworkClientFactory. Each public method starts one request on the io scheduler and
 * passes the reply to the matching UmkaResponseReceiver callback on the Android main thread.
 * Errors are only printed, so the receiver gets no call when a request fails. The returned
 * Disposable can be disposed to drop a pending callback.
 */
package ru.fenvavo.mpos.service.network.retrofit;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import ru.fenvavo.mpos.service.network.request.umka.PrintReceiptRequest;

public class UmkaNetworkManager {

    /**
     * The property is read once, when the class loads, so changing umka.cashbox.url later has no
     * effect on this value.
     */
    private final static String BASE_URL = System.getProperty("umka.cashbox.url", "http://office.cashbox.example:58088");

    private Retrofit retrofit;
    private UmkaNetworkService networkService;

    public UmkaNetworkManager() {
        retrofit = new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(NetworkClientFactory.getUmkaClient())
                .build();
        networkService = retrofit.create(UmkaNetworkService.class);
    }

    public Disposable cashBoxStatus(UmkaResponseReceiver receiver) {
        return networkService.getCashBoxStatus()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(receiver::onCashBoxStatusReceived, Throwable::printStackTrace);
    }

    public Disposable openCycle(UmkaResponseReceiver receiver) {
        // The 1 is sent as the print query value; closeCycle sends the same value.
        return networkService.openCycle(1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(receiver::onCycleOpened, Throwable::printStackTrace);
    }

    public Disposable closeCycle(UmkaResponseReceiver receiver) {
        return networkService.closeCycle(1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(receiver::onCycleClosed, Throwable::printStackTrace);
    }

    public Disposable printReceipt(PrintReceiptRequest request, UmkaResponseReceiver receiver) {
        // The request object goes out as the JSON body of the fiscal receipt POST.
        return networkService.printFiscalReceipt(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(receiver::onPrintReceipt, Throwable::printStackTrace);

    }

}
