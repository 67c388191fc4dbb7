/*
 * Keeps the latest cashbox status blocks in static fields for the whole process. init() creates
 * the single instance on first call, and its constructor immediately asks a new UmkaNetworkManager
 * for the cashbox status, with itself as receiver. When the reply arrives, onCashBoxStatusReceived
 * stores the cashbox status, plus the FS status, life time and transport taken from it. The static
 * setters overwrite the same fields directly. Until a reply or setter call, every getter returns
 * null.
 */
package ru.fenvavo.mpos.service.hardware.printer.umka;

import ru.fenvavo.mpos.service.network.response.umka.Response;
import ru.fenvavo.mpos.service.network.response.umka.blocks.CashboxStatus;
import ru.fenvavo.mpos.service.network.response.umka.blocks.FsStatus;
import ru.fenvavo.mpos.service.network.response.umka.blocks.LifeTime;
import ru.fenvavo.mpos.service.network.response.umka.blocks.Transport;
import ru.fenvavo.mpos.service.network.retrofit.UmkaNetworkManager;
import ru.fenvavo.mpos.service.network.retrofit.UmkaResponseReceiver;

public class UmkaDataHolder implements UmkaResponseReceiver {

    private static FsStatus fsStatus;
    private static CashboxStatus cashboxStatus;
    private static LifeTime lifeTime;
    private static Transport transport;
    /**
     * Remains null until init() runs, so getInstance() returns null before then.
     */
    private static UmkaDataHolder instance;
    private static UmkaNetworkManager manager;

    private UmkaDataHolder() {
        manager = new UmkaNetworkManager();
        // The status request starts from inside the constructor, before init() assigns instance.
        manager.cashBoxStatus(this);
    }

    public static UmkaDataHolder init() {
        if (instance == null) {
            instance = new UmkaDataHolder();
        }

        return instance;
    }

    public static void setFsStatus(FsStatus fsStatus) {
        UmkaDataHolder.fsStatus = fsStatus;
    }

    public static void setCashboxStatus(CashboxStatus cashboxStatus) {
        UmkaDataHolder.cashboxStatus = cashboxStatus;
    }

    public static void setLifeTime(LifeTime lifeTime) {
        UmkaDataHolder.lifeTime = lifeTime;
    }

    public static void setTransport(Transport transport) {
        UmkaDataHolder.transport = transport;
    }

    public static FsStatus getFsStatus() {
        return fsStatus;
    }

    public static CashboxStatus getCashboxStatus() {
        return cashboxStatus;
    }

    public static LifeTime getLifeTime() {
        return lifeTime;
    }

    public static Transport getTransport() {
        return transport;
    }

    public static UmkaDataHolder getInstance() {
        return instance;
    }

    @Override
    public void onCashBoxStatusReceived(Response response) {
        // Each block is read from the one before it. A null cashbox or FS status throws
        // NullPointerException and leaves the fields already assigned updated, with the rest
        // unchanged.
        cashboxStatus = response.getCashboxStatus();
        fsStatus = cashboxStatus.getFsStatus();
        lifeTime = fsStatus.getLifeTime();
        transport = fsStatus.getTransport();
    }

    /**
     * Cycle and receipt callbacks are ignored; only the status reply updates the holder.
     */
    @Override
    public void onCycleOpened(Response response) {

    }

    @Override
    public void onCycleClosed(Response response) {

    }

    @Override
    public void onPrintReceipt(Response response) {

    }
}
