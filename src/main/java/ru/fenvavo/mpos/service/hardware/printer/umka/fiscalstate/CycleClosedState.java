/*
 * State for a closed cycle. It asks the server to open a cycle as soon as it is created, and again
 * on each fiscal-check or Z-report request. A successful open prints the returned report and
 * switches the holder to CycleOpenedState. All other callbacks are ignored.
 */
package ru.fenvavo.mpos.service.hardware.printer.umka.fiscalstate;

import ru.fenvavo.aisinoprinterlib.AisinoPrinterController;
import ru.fenvavo.aisinoprinterlib.enums.TypePrint;
import ru.fenvavo.mpos.service.hardware.converter.UmkaReportResponseConverter;
import ru.fenvavo.mpos.service.hardware.printer.FiscalPrinterInternalHandler;
import ru.fenvavo.mpos.service.hardware.printer.dto.FiscalPrinterInputData;
import ru.fenvavo.mpos.service.model.setdb.ReceiptSet;
import ru.fenvavo.mpos.service.network.response.umka.Response;

public class CycleClosedState extends FiscalState {

    public CycleClosedState(AisinoPrinterController pController, StateHolder pStateHolder) {
        super(pController, pStateHolder);
        // Because the request is sent from the constructor, every switch into this state starts
        // opening a cycle at once.
        networkManager.openCycle(this);
    }

    @Override
    public void printFiscalCheck(FiscalPrinterInternalHandler pFiscalPrinterInternalHandler, FiscalPrinterInputData pFiscalPrinterInputData, ReceiptSet pFiscalConfiguration) {
        // Neither the input data nor the handler is used; this call only repeats the open request.
        networkManager.openCycle(this);
    }

    @Override
    public void printReportZ(FiscalPrinterInternalHandler pFiscalPrinterInternalHandler, ReceiptSet pFiscalConfiguration) {
        networkManager.openCycle(this);
    }

    @Override
    public void onCashBoxStatusReceived(Response pResponse) {
        //Nothing
    }

    @Override
    public void onCycleOpened(Response pResponse) {
        // Result 0 means the open succeeded. Any other result prints nothing and keeps this state,
        // so the next print or Z request tries to open again.
        if (pResponse.getDocument().getResult().equals(0)) {
            controller.print(TypePrint.UNKNOWN, new UmkaReportResponseConverter().convert(pResponse));
            stateHolder.setNewState(new CycleOpenedState(controller, stateHolder));
        }
    }

    @Override
    public void onCycleClosed(Response pResponse) {
        //Nothing
    }

    @Override
    public void onPrintReceipt(Response pResponse) {
        //Nothing
    }
}
