/*
 * Starting state, used while the cycle status is not known. It requests cash box status on
 * creation and on each print request, stores the reply in UmkaDataHolder, and picks the next state
 * from the cycle-open flag.
 */
package ru.fenvavo.mpos.service.hardware.printer.umka.fiscalstate;

import ru.fenvavo.aisinoprinterlib.AisinoPrinterController;
import ru.fenvavo.mpos.service.hardware.printer.FiscalPrinterInternalHandler;
import ru.fenvavo.mpos.service.hardware.printer.dto.FiscalPrinterInputData;
import ru.fenvavo.mpos.service.hardware.printer.umka.UmkaDataHolder;
import ru.fenvavo.mpos.service.hardware.printer.umka.UmkaStrategy;
import ru.fenvavo.mpos.service.model.setdb.ReceiptSet;
import ru.fenvavo.mpos.service.network.response.umka.Response;

public class UnknownState extends FiscalState {


    /**
     * Takes the strategy itself as the holder, so only UmkaStrategy can create this state.
     */
    public UnknownState(AisinoPrinterController pController, UmkaStrategy pStrategy) {
        super(pController, pStrategy);
        networkManager.cashBoxStatus(this);
    }

    @Override
    public void printFiscalCheck(FiscalPrinterInternalHandler pFiscalPrinterInternalHandler, FiscalPrinterInputData pFiscalPrinterInputData, ReceiptSet pFiscalConfiguration) {
        networkManager.cashBoxStatus(this);
    }

    @Override
    public void printReportZ(FiscalPrinterInternalHandler pFiscalPrinterInternalHandler, ReceiptSet pFiscalConfiguration) {
        networkManager.cashBoxStatus(this);
    }

    @Override
    public void onCashBoxStatusReceived(Response pResponse) {
        // The fiscal storage status, the full status, the life time and the transport are all
        // stored before the flag is read back from the holder.
        UmkaDataHolder.setFsStatus(pResponse.getCashboxStatus().getFsStatus());
        UmkaDataHolder.setCashboxStatus(pResponse.getCashboxStatus());
        UmkaDataHolder.setLifeTime(pResponse.getCashboxStatus().getFsStatus().getLifeTime());
        UmkaDataHolder.setTransport(pResponse.getCashboxStatus().getFsStatus().getTransport());
        // A null flag is treated as a closed cycle; CycleClosedState then immediately requests an
        // opening.
        if (UmkaDataHolder.getFsStatus().getCycleIsOpen() == null) {
            stateHolder.setNewState(new CycleClosedState(controller, stateHolder));
        } else if (UmkaDataHolder.getFsStatus().getCycleIsOpen().equals(1)) {
            stateHolder.setNewState(new CycleOpenedState(controller, stateHolder));
        }

    }

    @Override
    public void onCycleOpened(Response pResponse) {
        //NOTHING
    }

    @Override
    public void onCycleClosed(Response pResponse) {
        //NOTHING
    }

    @Override
    public void onPrintReceipt(Response pResponse) {
        //NOTHING
    }


}
