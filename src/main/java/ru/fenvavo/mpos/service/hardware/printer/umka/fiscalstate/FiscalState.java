/*
 * Base type for the cycle states. Each one holds the shared controller, the holder it uses to
 * replace itself, and its own network manager, and acts as the receiver for that manager's
 * responses. Subclasses handle the two print entry points and the response callbacks.
 */
package ru.fenvavo.mpos.service.hardware.printer.umka.fiscalstate;

import ru.fenvavo.aisinoprinterlib.AisinoPrinterController;
import ru.fenvavo.mpos.service.hardware.printer.FiscalPrinterInternalHandler;
import ru.fenvavo.mpos.service.hardware.printer.dto.FiscalPrinterInputData;
import ru.fenvavo.mpos.service.model.setdb.ReceiptSet;
import ru.fenvavo.mpos.service.network.retrofit.UmkaNetworkManager;
import ru.fenvavo.mpos.service.network.retrofit.UmkaResponseReceiver;

public abstract class FiscalState implements UmkaResponseReceiver {

    protected StateHolder stateHolder;
    protected UmkaNetworkManager networkManager;
    protected AisinoPrinterController controller;

    public FiscalState(AisinoPrinterController pController, StateHolder pStateHolder) {
        this.controller = pController;
        this.stateHolder = pStateHolder;
        // Created here, before any subclass constructor body runs, so subclasses can send requests
        // from their constructors. Each state instance gets its own manager.
        networkManager = new UmkaNetworkManager();
    }


    public abstract void printFiscalCheck(FiscalPrinterInternalHandler pFiscalPrinterInternalHandler, FiscalPrinterInputData pFiscalPrinterInputData, ReceiptSet pFiscalConfiguration);

    public abstract void printReportZ(FiscalPrinterInternalHandler pFiscalPrinterInternalHandler, ReceiptSet pFiscalConfiguration);
}
